/*
 * Holds the state of the room the user is in, as read from the server. Most fields are read-only;
 * the setters for like, hot value, seat list and the dating and PK fields let the holder update
 * this same object in place as room messages arrive, instead of fetching it again.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

/**
 * The room the user is in (room/detail, room/join, room/open, seat operations). role is 0 for
 * the owner, 1 for an admin and 2 for a guest; channelId is the IM chat room and token the voice
 * channel's token. The dating, PK and hot values are kept current from room messages.
 */
public class RoomInfo {

    private int roomId;
    private String specialId;
    private String channelId;
    private String token;
    /**
     * Compared as a plain int; nothing here checks that it falls in 0 to 2.
     */
    private int role;
    private int category;
    private int gameId;
    private String title;
    private String cover;
    private String announcement;
    private String dynamicBackground;
    private boolean secret;
    private boolean like;
    private int hotValue;
    /**
     * One entry per mic seat, in the order the server sends them.
     */
    private List<SeatListBean> seatList;
    private List<Integer> seatCountDownList;
    private int datingStep;
    private int datingShowId;
    private long nextStepSec;
    private List<DatingSelectListBean> datingSelectList;
    private int pkShowId;
    private int pkStep;

    public int getRoomId() {
        return roomId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getToken() {
        return token;
    }

    public int getRole() {
        return role;
    }

    public int getCategory() {
        return category;
    }

    public int getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getDynamicBackground() {
        return dynamicBackground;
    }

    public boolean isSecret() {
        return secret;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Changes only this object; nothing here sends the new state to the server.
     */
    public void setLike(boolean like) {
        this.like = like;
    }

    public int getHotValue() {
        return hotValue;
    }

    /**
     * An int, the same type RoomInfoSyncBean.getHotValue returns, so a sync message's value can be
     * stored here directly.
     */
    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    /**
     * Returns the held list itself, so changes made through it change this RoomInfo for every
     * other reader.
     */
    public List<SeatListBean> getSeatList() {
        return seatList;
    }

    /**
     * Replaces the list reference. Anyone still holding the list from an earlier getSeatList keeps
     * the old seats.
     */
    public void setSeatList(List<SeatListBean> seatList) {
        this.seatList = seatList;
    }

    public List<Integer> getSeatCountDownList() {
        return seatCountDownList;
    }

    public void setDatingStep(int datingStep) {
        this.datingStep = datingStep;
    }

    public int getDatingShowId() {
        return datingShowId;
    }

    public void setDatingShowId(int datingShowId) {
        this.datingShowId = datingShowId;
    }

    public void setNextStepSec(long nextStepSec) {
        this.nextStepSec = nextStepSec;
    }

    public void setDatingSelectList(List<DatingSelectListBean> datingSelectList) {
        this.datingSelectList = datingSelectList;
    }

    public int getPkShowId() {
        return pkShowId;
    }

    public void setPkShowId(int pkShowId) {
        this.pkShowId = pkShowId;
    }

    public void setPkStep(int pkStep) {
        this.pkStep = pkStep;
    }
}
