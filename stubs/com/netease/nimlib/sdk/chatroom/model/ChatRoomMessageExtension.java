// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): what a room message tells about its sender.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomMessageExtension {
    private final String senderNick;
    private final String senderAvatar;
    private final Map<String, Object> senderExtension;

    public ChatRoomMessageExtension(String senderNick, String senderAvatar, Map<String, Object> senderExtension) {
        this.senderNick = senderNick;
        this.senderAvatar = senderAvatar;
        this.senderExtension = senderExtension;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    /** The extension the sender entered the room with, or null. */
    public Map<String, Object> getSenderExtension() {
        return senderExtension;
    }
}
