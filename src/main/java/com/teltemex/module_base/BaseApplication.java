package com.teltemex.module_base;

import android.app.Application;

/**
 * Application base: keeps the process-wide instance that getInstance() hands out.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Set once the main screen has built its pages.
     */
    public static boolean initialized;

    /**
     * Set when the one-click login has been taken up once in this process.
     */
    public static boolean oneClickHandled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
