// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): this device's account was kicked from a room.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomKickOutEvent {
    private final String roomId;
    private final Map<String, Object> extension;

    public ChatRoomKickOutEvent(String roomId, Map<String, Object> extension) {
        this.roomId = roomId;
        this.extension = extension;
    }

    public String getRoomId() {
        return roomId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
