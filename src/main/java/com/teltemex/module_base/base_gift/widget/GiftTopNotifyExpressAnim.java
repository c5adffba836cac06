/*
 * Shows one love-gift notice. showNotify fills the views, slides the banner in from the right, and
 * posts the end runnable for SHOW_MS later. The end runnable clears isShowing and tells the stored
 * callback. removeNotify stops only the timer and the animation. reset also clears isShowing and
 * the callback, so a cancelled notice never reports its end.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_util.ImageLoader;

/**
 * The top banner of a love gift: both avatars, the gift and the words, for SHOW_MS.
 */
public class GiftTopNotifyExpressAnim extends LinearLayout {
    private static final long SHOW_MS = 4000;
    /**
     * True from showNotify until the end runnable runs or reset is called.
     */
    public boolean isShowing = false;
    private final ImageView fromAvatar;
    private final ImageView toAvatar;
    private final ImageView giftView;
    private final TextView contentView;
    private AnimationEndCallback callback;
    /**
     * The callback field is read only when this runs, so it reaches the callback from the latest
     * showNotify call.
     */
    private final Runnable end = () -> {
        isShowing = false;
        if (callback != null) {
            callback.onAnimationEnd();
        }
    };

    public GiftTopNotifyExpressAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gift_view_top_express, this);
        fromAvatar = findViewById(R.id.ivFromAvatar);
        toAvatar = findViewById(R.id.ivToAvatar);
        giftView = findViewById(R.id.ivGift);
        contentView = findViewById(R.id.tvContent);
    }

    public void showNotify(TopNotifyBean bean, AnimationEndCallback callback) {
        this.callback = callback;
        isShowing = true;
        ImageLoader.getInstance().loadAvatar(fromAvatar, bean.getFromUserAvatar());
        ImageLoader.getInstance().loadAvatar(toAvatar, bean.getToUserAvatar());
        ImageLoader.getInstance().loadGiftIcon(giftView, bean.getIconUrl());
        contentView.setText(bean.getFromNickName() + " 对 " + bean.getToNickName() + " 说：" + bean.getContent());
        // Starts one screen width to the right and slides into place in 500 ms. The SHOW_MS
        // countdown starts at the same moment, not after the slide.
        setTranslationX(getResources().getDisplayMetrics().widthPixels);
        animate().translationX(0).setDuration(500).start();
        postDelayed(end, SHOW_MS);
    }

    public void removeNotify() {
        removeCallbacks(end);
        animate().cancel();
    }

    public void reset() {
        removeNotify();
        isShowing = false;
        callback = null;
    }

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }
}
