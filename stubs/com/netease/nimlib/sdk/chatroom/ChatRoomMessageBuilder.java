// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): builds messages sent by this device's account.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import imcloud.ImCloud;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, ImCloud.deviceAccount(), MsgTypeEnum.text, text, null);
    }
}
