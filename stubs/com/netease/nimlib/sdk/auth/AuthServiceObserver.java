// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): online status of this device's login.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import imcloud.ImCloud;

public class AuthServiceObserver {

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImCloud.observe(ImCloud.ONLINE_STATUS, observer, register);
    }
}
