package com.teltemex.module_base.base_util;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within 500 ms of the last accepted one counts as fast.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        if (lastClickTime != 0 && sinceLast >= 0 && sinceLast < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isQuickClick() {
        return isFastClick();
    }
}
