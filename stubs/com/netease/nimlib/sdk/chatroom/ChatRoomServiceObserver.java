// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): room messages, room connection status and kick-outs of this device.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

import imcloud.ImCloud;

public class ChatRoomServiceObserver {

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        ImCloud.observe(ImCloud.ROOM_MESSAGE, observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        ImCloud.observe(ImCloud.ROOM_STATUS, observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        ImCloud.observe(ImCloud.ROOM_KICK_OUT, observer, register);
    }
}
