/*
 * Holds one gift icon string that starts empty instead of null, until a setter replaces it.
 */
package com.teltemex.module_base.base_api.res_data;

public class ChatUpBean {

    private String giftIcon="";

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }
}
