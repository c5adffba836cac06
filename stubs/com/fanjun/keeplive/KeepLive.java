// Stand-in for KeepLive (com.fanjun:keeplive, not served): keeps the run mode, notification config and service, and tells the service it is working; starts no OS service.
package com.fanjun.keeplive;

import android.app.Application;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {

    public enum RunMode {
        ENERGY,
        ROGUE
    }

    public static boolean useSilenceMusice = true;
    public static RunMode runMode;
    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification,
                                 KeepLiveService keepLiveService) {
        KeepLive.runMode = runMode;
        KeepLive.foregroundNotification = foregroundNotification;
        KeepLive.keepLiveService = keepLiveService;
        keepLiveService.onWorking();
    }
}
