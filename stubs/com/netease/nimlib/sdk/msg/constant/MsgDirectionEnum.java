// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): message direction seen from this device.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
