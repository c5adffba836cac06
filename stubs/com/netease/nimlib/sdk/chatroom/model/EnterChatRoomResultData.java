// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): the result of entering a room.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
    private final String roomId;

    public EnterChatRoomResultData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
