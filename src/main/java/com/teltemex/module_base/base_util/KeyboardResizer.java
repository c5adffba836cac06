/*
 * Keeps an activity's content view sized to the part of the window left visible by the soft
 * keyboard. attach must run after the content view is set, because the first child of
 * android.R.id.content is taken. A global layout listener records the view's natural height on the
 * first pass. On each later change in visible height it either shrinks the view to the visible
 * height or restores the recorded height.
 */
package com.teltemex.module_base.base_util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出后，根据可见区域调整内容布局的高度，
 * 使用方法：KeyboardResizer.attach(activity);
 */

public class KeyboardResizer {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass always runs the adjustment.
     */
    private int lastVisibleHeight;
    private int contentHeight;
    private boolean firstLayout = true;
    private int offset;
    private Activity activity;

    public static void attach(Activity activity) {
        // The instance is not stored; the listener refers to it, which keeps it alive while the
        // view tree observer holds the listener.
        new KeyboardResizer(activity);
    }

    private KeyboardResizer(final Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    // Captured only once, before any keyboard resize, so it can later restore the
                    // original height.
                    contentHeight = contentView.getHeight();
                    firstLayout = false;
                }

                adjustContentHeight();
            }
        });
        // The cast assumes the child sits in a FrameLayout, which android.R.id.content is. The
        // listener only fires on a later layout pass, so this field is set before
        // adjustContentHeight reads it.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int vh = getVisibleHeight(activity);
        // Skips layouts where the visible height is unchanged; otherwise requestLayout would
        // trigger itself again.
        if (vh != lastVisibleHeight) {
            //矫正键盘弹起高度
            int dh = contentView.getRootView().getHeight();
            int hs = dh - vh;
            // A hidden strip larger than a quarter of the root height means the keyboard is open.
            // With a root of 1920 and visible 1100, hs is 820 > 480, so the height becomes 1100;
            // with visible 1850, hs is 70 and the height is restored.
            if (hs > dh / 4) {
                // 键盘显示状态
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = dh - hs + offset;
                } else {
                    contentParams.height = dh - hs;
                }
            } else { // 键盘收起状态  ，还原布局
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = vh;
        }
    }

    private int getVisibleHeight(Activity activity) {
        Rect decorRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorRect);
        int contentTop = decorRect.top;
        Rect rec2 = new Rect();
        contentView.getWindowVisibleDisplayFrame(rec2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the decor frame's top back, measuring from the top of the screen. A frame of 72
            // to 1100 gives 1028 + 72 = 1100.
            return rec2.bottom - rec2.top + contentTop;
        }
        return rec2.bottom - rec2.top;
    }

}
