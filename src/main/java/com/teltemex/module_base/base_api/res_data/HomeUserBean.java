/*
 * Holds one recommended user for the home list: profile text, photos, and the room the user is in,
 * if any.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended user (user/home-list). roomId is empty when the user is in no room.
 */
public class HomeUserBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String desc;
    private String signature;
    private String roomId;
    private String roomTitle;
    /**
     * Starts empty, so getPhotoList returns an empty list rather than null when none was assigned.
     * The list it returns is the bean's own, not a copy.
     */
    private List<String> photoList = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesc() {
        return desc;
    }

    public String getSignature() {
        return signature;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
