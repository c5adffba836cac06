/*
 * One top banner. Every field has a public setter, so a banner can be built in code from another
 * message as well as read from the server.
 */
package com.teltemex.module_base.base_api.res_data.gift;

/**
 * A top banner: type 0 gift, 1 jackpot, 6 love message, 9 red pack. content is the gift name
 * or the banner text (HTML); giftCount is shown as is.
 */
public class TopNotifyBean {

    /**
     * Chooses how the banner is drawn. A value outside the listed types is stored without a check.
     */
    private int type;
    /**
     * Held as a String, the same type as FullGiftBean's roomId, so the room a notice leads into
     * can be copied over directly.
     */
    private String roomId;
    /**
     * Needs HTML parsing before display only when it holds banner text. A gift name is plain text.
     */
    private String content;
    private String giftCount;
    /**
     * Spelled fromNickName, while FullGiftBean spells it fromNickname. Copying fields by name
     * between the two does not match them.
     */
    private String fromNickName;
    private String fromUserAvatar;
    private String toNickName;
    private String toUserAvatar;
    private String iconUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
