/*
 * One room as shown in a room list. It is read-only and has no setters, so a list item changes
 * only when the list is loaded again.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

/**
 * One room of a room list (room/list, room/recommend-list, room/search).
 */
public class RoomItemInfo {

    /**
     * Held as a String, while RoomInfo keeps roomId as an int. Matching a list item to the current
     * room therefore needs a conversion on one side.
     */
    private String roomId;
    private String title;
    private String cover;
    private boolean secret;
    private int hotValue;
    private String ownerNickname;
    /**
     * Avatar URLs of some users in the room, used for the item's avatar row.
     */
    private List<String> onlineAvatarList;
    private String tagUrl;
    private String tag2Url;
    private String roomFrame;

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isSecret() {
        return secret;
    }

    public int getHotValue() {
        return hotValue;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public List<String> getOnlineAvatarList() {
        return onlineAvatarList;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getTag2Url() {
        return tag2Url;
    }

    public String getRoomFrame() {
        return roomFrame;
    }
}
