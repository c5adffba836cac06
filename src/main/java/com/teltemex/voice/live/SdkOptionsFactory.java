package com.teltemex.voice.live;

import android.app.Application;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * The IM SDK options: app key, the notification icon (its tap opens the launcher screen), and
 * Huawei push for HWPushMessageService.
 */
public class SdkOptionsFactory {

    public static SDKOptions create(Application application) {
        SDKOptions options = new SDKOptions();
        options.appKey = "YOUR_NIM_APP_KEY";

        StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
        notificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        options.statusBarNotificationConfig = notificationConfig;

        MixPushConfig mixPushConfig = new MixPushConfig();
        mixPushConfig.hwAppId = "YOUR_HW_APP_ID";
        mixPushConfig.hwCertificateName = "YOUR_HW_CERTIFICATE_NAME";
        options.mixPushConfig = mixPushConfig;
        return options;
    }
}
