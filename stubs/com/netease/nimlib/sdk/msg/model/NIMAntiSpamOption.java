// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): anti-spam switch of a message (kept, not checked).
package com.netease.nimlib.sdk.msg.model;

public class NIMAntiSpamOption {
    public boolean enable = true;
}
