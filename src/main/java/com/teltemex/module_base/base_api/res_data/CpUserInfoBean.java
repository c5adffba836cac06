package com.teltemex.module_base.base_api.res_data;

/**
 * The user's CP partner (user/cp); exist is false when there is none.
 */
public class CpUserInfoBean {

    private boolean exist;
    private String nickname;
    private String avatar;
    private int intimateValue;

    public boolean isExist() {
        return exist;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIntimateValue() {
        return intimateValue;
    }
}
