// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): status-bar notification settings (this stand-in posts no notifications).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
