// Stand-in for NetEase chatkit IMMessageInfo (com.netease.yunxin.kit.chat:chatkit 9.x, not served): a message with its sender's profile.
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class IMMessageInfo {
    private final IMMessage message;
    private final UserInfo fromUser;

    public IMMessageInfo(IMMessage message, UserInfo fromUser) {
        this.message = message;
        this.fromUser = fromUser;
    }

    public IMMessage getMessage() {
        return message;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }
}
