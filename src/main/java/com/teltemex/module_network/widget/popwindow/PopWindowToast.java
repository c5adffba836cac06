package com.teltemex.module_network.widget.popwindow;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teltemex.module_network.HeadInfoManager;

/**
 * Shows a short message over the app (a Toast), always on the main thread.
 */
public class PopWindowToast {

    public static void show(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HeadInfoManager.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
