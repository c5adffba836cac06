// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): the attachment of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
