// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): unread counts and messages of this device's account in imcloud.ImCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import imcloud.ImCloud;

public class MsgService {

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        if (ImCloud.deviceAccount() != null) {
            ImCloud.clearUnread(ImCloud.deviceAccount(), account);
        }
    }

    public int getTotalUnreadCount() {
        int total = 0;
        if (ImCloud.deviceAccount() != null) {
            for (RecentContact contact : ImCloud.conversations(ImCloud.deviceAccount())) {
                total += contact.getUnreadCount();
            }
        }
        return total;
    }

    public void clearAllUnreadCount() {
        if (ImCloud.deviceAccount() != null) {
            ImCloud.clearAllUnread(ImCloud.deviceAccount());
        }
    }

    /** Stores the message's local extension. */
    public void updateIMMessage(IMMessage message) {
        if (ImCloud.deviceAccount() != null) {
            ImCloud.updateMessage(ImCloud.deviceAccount(), message);
        }
    }

    /** Only silences status-bar notifications, which this stand-in never posts. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImCloud.setAttachmentParser(parser);
    }
}
