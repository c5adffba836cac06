// Stand-in for NetEase ALog (com.netease.yunxin.kit:alog, not served): writes to android.util.Log.
package com.netease.yunxin.kit.alog;

import android.util.Log;

public class ALog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
