package com.teltemex.module_base.base_im.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context. show, showToast and showTip are one call under three
 * names; make and makeText return the toast for the caller to show.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        makeText(context, msg).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static Toast makeText(Context context, String msg) {
        return Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    public static Toast make(Context context, String msg) {
        return makeText(context, msg);
    }
}
