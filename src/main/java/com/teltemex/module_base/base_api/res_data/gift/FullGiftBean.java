/*
 * Read-only data of a server-wide gift message. It carries the sender, the receiver, the gift and
 * the room the notice leads into.
 */
package com.teltemex.module_base.base_api.res_data.gift;

/**
 * A server-wide gift (full-gift chat-room message data); type 2 is a love message (text).
 */
public class FullGiftBean {

    /**
     * 2 marks a love message, which uses text instead of the gift fields.
     */
    private int type;
    private String fromNickname;
    private String fromAvatar;
    private String toNickname;
    private String toAvatar;
    private String giftName;
    private String iconUrl;
    /**
     * A String, so it is shown as sent and never used in arithmetic here.
     */
    private String count;
    private String text;
    /** The room the notice leads into. */
    private String roomId;

    public int getType() {
        return type;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public String getRoomId() {
        return roomId;
    }
}
