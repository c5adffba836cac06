/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.teltemex.module_base.base_util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
