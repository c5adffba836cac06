package com.teltemex.module_base.base_util;

import android.app.Application;

import com.teltemex.module_base.room.AppContextHolder;

/**
 * Core set-up of the main process once the user has agreed to the privacy terms.
 */
public class AppInitUtils {

    public static void init(Application application) {
        AppContextHolder.init(application);
    }
}
