// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): the options handed to IMKitClient.init (kept, not checked).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MixPushConfig mixPushConfig;
}
