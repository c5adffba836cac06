/*
 * Switches a LoadSir LoadService to a given callback page or to the success state after a delay,
 * 1000 ms unless one is given. Each call posts a new Runnable to a fresh main-looper Handler, so
 * callers may be on any thread. Posts cannot be cancelled, so a later call does not cancel an
 * earlier one.
 */
package com.teltemex.module_base.base_util;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public class LoadServiceUtils {

    /**
     * Delay in milliseconds for the non-Delayed variants.
     */
    private static final int DEFAULT_DELAY = 1000;

    public static void showCallback(final LoadService loadService, final Class<? extends Callback> callback) {
        showCallbackDelayed(loadService, callback, DEFAULT_DELAY);
    }

    public static void showCallbackDelayed(final LoadService loadService, final Class<? extends Callback> callback, long delay) {
        // Bound to the main looper, so the LoadService is always updated on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showCallback(callback);
            }
        }, delay);
    }


    public static void showSuccess(final LoadService loadService) {
        showSuccessDelayed(loadService, DEFAULT_DELAY);
    }

    public static void showSuccessDelayed(final LoadService loadService, long delay) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showSuccess();
            }
        }, delay);
    }


}
