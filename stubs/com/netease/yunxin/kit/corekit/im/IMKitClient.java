// Stand-in for NetEase corekit-im IMKitClient (com.netease.yunxin.kit.core:corekit-im 9.x, not served): logs in with the start-up LoginInfo and names this device's account.
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;

import imcloud.ImCloud;

public class IMKitClient {

    /** With a LoginInfo the device logs in at once (auto-login); a stale token leaves it logged out. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (loginInfo != null) {
            ImCloud.login(loginInfo.getAccount(), loginInfo.getToken());
        }
    }

    /** The IM account logged in on this device, or null. */
    public static String account() {
        return ImCloud.deviceAccount();
    }
}
