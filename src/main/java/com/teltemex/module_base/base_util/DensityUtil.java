package com.teltemex.module_base.base_util;

import android.content.res.Resources;

/**
 * dp to pixels with the system display density. dpToPx and toPx are dp2px under other names.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }
}
