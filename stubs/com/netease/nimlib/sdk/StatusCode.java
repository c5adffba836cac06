// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): the online status of this device's IM login or of a chat room.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    /** True for the states that need a new login by the user. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
