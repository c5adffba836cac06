/*
 * Holds one square message and its sender as a mutable bean: every field has a setter, and all
 * fields except inRoom and fresh also have getters.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One message of the make-friend square.
 */
public class MakeFreindChatListBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String content;
    private String roomId;
    private boolean inRoom;
    private boolean fresh;
    private int gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The inRoom and fresh flags have setters only, so they can be written from outside this class
     * but not read through it.
     */
    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so a null argument throws
     * NullPointerException; the getter returns a plain int.
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
