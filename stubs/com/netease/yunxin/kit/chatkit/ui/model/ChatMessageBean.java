// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): one row of the chat page.
package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

public class ChatMessageBean {
    public boolean revokeMsgEdit;
    private final IMMessageInfo messageData;

    public ChatMessageBean(IMMessageInfo messageData) {
        this.messageData = messageData;
    }

    public IMMessageInfo getMessageData() {
        return messageData;
    }
}
