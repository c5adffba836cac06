// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): turns a custom message's attach JSON into its attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
