// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): system-message unread count of this device's account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

import imcloud.ImCloud;

public class SystemMessageObserver {

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ImCloud.observe(ImCloud.SYSTEM_UNREAD, observer, register);
    }
}
