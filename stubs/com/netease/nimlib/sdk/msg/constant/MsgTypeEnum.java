// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, custom
}
