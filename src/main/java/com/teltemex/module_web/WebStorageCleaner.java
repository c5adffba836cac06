package com.teltemex.module_web;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Clears what the web pages stored: their web storage and cookies.
 */
public class WebStorageCleaner {

    public static void clear() {
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
    }
}
