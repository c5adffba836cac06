package com.teltemex.module_base.base_util;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Plays a gift's icon once over a page: it grows in the middle of the container, fades and is
 * removed.
 */
public class GiftAnimUtil {

    private static final long DURATION_MS = 1500;

    public static void show(Context context, FrameLayout container, String iconUrl) {
        ImageView icon = new ImageView(context);
        int size = DensityUtil.dp2px(120);
        container.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ImageLoader.getInstance().loadGiftIcon(icon, iconUrl);
        icon.setScaleX(0.3f);
        icon.setScaleY(0.3f);
        icon.animate().scaleX(1f).scaleY(1f).alpha(0f).setDuration(DURATION_MS)
                .withEndAction(() -> container.removeView(icon))
                .start();
    }
}
