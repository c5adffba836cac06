/*
 * Shows one digit by scrolling a vertical strip of twenty digit images, 0 to 9 twice, behind a
 * window one cell tall. Requests from scrollToNumber and resetScroll go through an inner Handler.
 * It holds back a number while a scroll is still running on screen. It then picks the target in
 * the first or second run of digits, so a target above the current end is reached by moving
 * forward rather than rolling back. A Scroller keeps the animation state, and computeScroll copies
 * its offset into scrollTo each frame, while showNumber skips the queue and scrolls straight to
 * its digit.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.teltemex.module_base.R;

public class GiftNumAnimView extends LinearLayout {
    public static final int ANIM_DURATION = 300;

    private static final String SCROLLER_TAG = "Scroller";

    /**
     * Built with the constructing thread's looper, so numbers from scrollToNumber and the -1 from
     * resetScroll are handled on that thread in order.
     */
    ScrollMessageHandler handler = new ScrollMessageHandler();

    /**
     * Pixel height of one 28dp digit cell; digit n of the first run sits at offset n * itemWidth.
     */
    int itemWidth;
    /**
     * Offsets y and y + loopHeight show the same digit; at density 2 a 56 px cell gives 560.
     */
    int loopHeight;
    private Scroller scroller;

    private int[] iconResIds = {
            R.drawable.gift_icon_anim_luck_0, R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2, R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4, R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6, R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8, R.drawable.gift_icon_anim_luck_9,
            R.drawable.gift_icon_anim_luck_0, R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2, R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4, R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6, R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8, R.drawable.gift_icon_anim_luck_9
    };
    Context context;

    public GiftNumAnimView(Context context) {
        super(context);
        init(context);
    }

    public GiftNumAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ViewGroup.LayoutParams linearParams;
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        itemWidth = dpToPx(context, 28);
        loopHeight = itemWidth * 10;

        setOrientation(LinearLayout.VERTICAL);
        for(int i = 0; i < iconResIds.length; i++) {
            linearParams = new ViewGroup.LayoutParams(dpToPx(context, 16), dpToPx(context, 28));
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconResIds[i]);
            imageView.setLayoutParams(linearParams);

            addView(imageView);
        }

        linearParams = new ViewGroup.LayoutParams(dpToPx(context, 16), dpToPx(context, 28));
        setLayoutParams(linearParams);
    }

    /**
     * Stops the scroll where it is; the scroller's final offsets stay, and the next scroll starts
     * from them.
     */
    public void stopScroll() {
        scroller.forceFinished(true);
    }

    public void resetScroll() {
        handler.sendEmptyMessage(-1);
    }

    public void cancelScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    private void scrollToPosition(int x, int y) {
        smoothScrollBy(x, y, 250);
    }

    public void scrollToNumber(int number) {
        handler.sendEmptyMessage(number);
    }

    public void showNumber(int number) {
        setVisibility(VISIBLE);
        scrollToPosition(0, number * itemWidth);
    }

    /**
     * dx and dy are absolute targets; subtracting the final offsets gives the delta, e.g. final
     * 392 and target 168 give -224.
     */
    private void smoothScrollBy(int dx, int dy, int duration) {
        setVisibility(VISIBLE);
        startScroll(dx - scroller.getFinalX(), dy - scroller.getFinalY(), duration);
    }

    private void startScroll(int dx, int dy, int duration) {
        // Starting from the final offset lets a new scroll replace one in progress as if that one
        // had already ended.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public static int dpToPx(Context context, float dpValue) {

        try {
            if (context == null || context.getResources() == null)
                return 0;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Rounds to the nearest pixel, e.g. 28dp at density 2.75 gives 77.0 + 0.5, cast to 77;
            // a null context or resources, or an exception, gives 0.
            return (int) (dpValue * metrics.density + 0.5F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 收到数字
     */
    private class ScrollMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == -1) {
                scrollToPosition(0, 0);
            } else if (!scroller.isFinished() && isShown()) {
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(msg.what, 100);
            } else {
                if(msg.what == -1) {
                    scrollToPosition(0, 0);
                } else {
                    /*
                     *  如果当前标签超过了最高点。
                     */
                    if(scroller.getCurrY() > loopHeight) {
                        GiftNumAnimView.this.scrollToPosition(0, scroller.getCurrY() - loopHeight);
                    }
                    /*
                     *  目标在当前终点之上时，多滚动一圈
                     */
                    int finalY = scroller.getFinalY();
                    int msgTargetY = msg.what * itemWidth;
                    // A target above the current end would roll backward, so its copy in the
                    // second run is used: at 56 px per cell, 7 (392) then 3 (168) scrolls to 560 +
                    // 168 = 728, passing 8, 9, 0, 1 and 2.
                    if(finalY > msgTargetY) {
                        GiftNumAnimView.this.smoothScrollBy(0, loopHeight + msgTargetY, ANIM_DURATION);
                    } else {
                        GiftNumAnimView.this.smoothScrollBy(0, msgTargetY, ANIM_DURATION);
                    }
                }
            }
        }
    }
}
