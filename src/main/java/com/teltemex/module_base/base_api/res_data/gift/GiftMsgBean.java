/*
 * A gift for the room's sliding message, built and changed through setters rather than read only.
 * Its fields are plain values with no checks, so a caller fills all of them before the message is
 * shown.
 */
package com.teltemex.module_base.base_api.res_data.gift;

/**
 * A gift shown as a sliding message in the room.
 */
public class GiftMsgBean {

    private int giftId;
    /**
     * The number of the gift sent. Nothing here stops 0 or a negative count.
     */
    private int giftNum;
    private String giftIcon;
    private String avter;
    private String nickname;
    private String toUserName;
    /**
     * An int, while user lists such as RoomUserListBean hold userId as a String. Matching the
     * receiver against them needs a conversion.
     */
    private int toUserId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getAvter() {
        return avter;
    }

    public void setAvter(String avter) {
        this.avter = avter;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}
