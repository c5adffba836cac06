// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): enters chat rooms of imcloud.ImCloud as this device's account, sends, kicks and reads room info.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.Map;

import imcloud.ImCloud;

public class ChatRoomService {

    /** Needs this device logged in (else 1000); the extension travels with every message it sends there. */
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = ImCloud.deviceAccount();
        if (account == null) {
            return new ImCloud.Future<>(1000, null);
        }
        ImCloud.enterRoom(data.getRoomId(), account, data.getExtension());
        return new ImCloud.Future<>(ImCloud.OK, new EnterChatRoomResultData(data.getRoomId()));
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return new ImCloud.Future<>(ImCloud.sendRoomMessage(message), null);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return new ImCloud.Future<>(ImCloud.OK, new ChatRoomInfo(roomId, ImCloud.roomMembers(roomId).size()));
    }

    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        return new ImCloud.Future<>(ImCloud.kickMember(roomId, account, notifyExtension), null);
    }
}
