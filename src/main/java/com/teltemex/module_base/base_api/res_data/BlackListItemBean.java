/*
 * Holds one blocked user with id, avatar and nickname, exposed through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One blocked user (room/block-list, user/block-list).
 */
public class BlackListItemBean {

    private String userId;
    private String avatar;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
