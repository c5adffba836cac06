package com.teltemex.module_base.base_api.res_data;

/**
 * Headline price of the make-friend square (home/chat-room/headline).
 */
public class MakeFriendHomeHeadlineBean {

    private String price;

    public String getPrice() {
        return price;
    }
}
