/*
 * Reads and writes a first-launch flag in shared preferences under one fixed key; reading before
 * any write gives true. MyApp runs AppInitializer on create only once this flag holds false.
 */
package com.teltemex.voice.live;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.base_util.SharedPrefsUtils;

/**
 * 第一次启动记忆
 */
public class FirstOpenPrefs {
    private static final String KEY_FIRST_OPEN = "config_is_first_open_app_1000";

    public static void setFirstOpen(boolean isFirst) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_FIRST_OPEN, isFirst);
    }

    public static boolean isFirstOpen() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_FIRST_OPEN, true);
    }
}
