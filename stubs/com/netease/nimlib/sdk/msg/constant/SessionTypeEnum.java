// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P
}
