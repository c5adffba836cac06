package com.teltemex.module_network.util;

import android.util.Log;

/**
 * Debug log of the network layer and its callers.
 */
public class NetLogger {
    private static final String TAG = "NetLogger";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
