// Stand-in for the NetEase IM SDK (com.netease.nimlib:chatroom 9.x, not served): a chat-room message; subtype tags the app's event kind, attachStr carries its JSON.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.UUID;

import imcloud.ImCloud;

public class ChatRoomMessage extends IMMessage {
    private int subtype;
    private ChatRoomMessageExtension chatRoomMessageExtension;
    private NIMAntiSpamOption antiSpamOption;

    public ChatRoomMessage(String roomId, String fromAccount, MsgTypeEnum msgType, String content, String attachStr) {
        super(UUID.randomUUID().toString(), roomId, fromAccount,
                fromAccount != null && fromAccount.equals(ImCloud.deviceAccount()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In,
                msgType, content, attachStr, System.currentTimeMillis());
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    /** Sender's nick, avatar and room-entry extension, filled in by the cloud when the message is sent. */
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension chatRoomMessageExtension) {
        this.chatRoomMessageExtension = chatRoomMessageExtension;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    public void setNIMAntiSpamOption(NIMAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }
}
