/*
 * Holds one friend's id, avatar, nickname and signature for the friend list, read through getters
 * only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of user/friend-list.
 */
public class FriendUserBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String signature;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }
}
