package com.teltemex.module_network.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device, package and channel helpers used around the network layer.
 */
public class NetworkUtils {

    /**
     * Added to the chat-room message subtypes that only this app sends, so that they stay apart
     * from the ordinary MessageType values.
     */
    private static final int SUBTYPE_OFFSET = 1000;

    public static String formatChannel(String channel) {
        return channel == null ? "" : channel.trim();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getTypeOffset() {
        return SUBTYPE_OFFSET;
    }

    public static int getSubtypeOffset() {
        return SUBTYPE_OFFSET;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Whether the device is online; `from` names the caller in the log.
     */
    public static boolean checkNetwork(Context context, String from) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        NetLogger.log("checkNetwork " + from + ": " + connected);
        return connected;
    }
}
