package com.teltemex.module_base.base_api.res_data;

/**
 * One room emoji (config/emoji). id 1 is the dice and id 2 the guessing game, whose drawn
 * result travels with the emoji as the message body.
 */
public class EmojiItemBean {

    private int id;
    private String name;
    private String url;
    private int result;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
