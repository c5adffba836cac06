/*
 * Shows a red-packet banner: each showNotify call inflates a fresh layout, fills its marquee text
 * from the bean's HTML content, wires a room-jump click to the listener from setOnTopNotifyClick,
 * and runs a clone of one animator set built in init. The set slides the layout in from the right,
 * holds it, then slides it left while fading it out; the marquee starts only for text wider than
 * 250dp. At the end the layout is hidden, removed on a posted task, and the caller's callback
 * runs. reset cancels at once, while removeNotify stops the marquee and clears children later.
 */
package com.teltemex.module_base.base_gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_util.DensityUtil;
import com.xiaweizi.marquee.MarqueeTextView;

public class GiftTopNotiftyRedPackView extends LinearLayout {
    Context context;

    /**
     * True from showNotify until the end listener, where it is cleared after the callback returns.
     */
    public boolean isShowing = false;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator fadeOutAnimator;
    private AnimatorSet baseAnimatorSet;      // 动画集的基本动画
    private AnimatorSet runningAnimatorSet;   // 运行中的动画

    // 全部时长
    private int enterDuration = 2000;
    private int exitDuration = 300;
    /**
     * Counted from the end of slide-in, so the banner rests 7000 ms; a full run takes 2000 + 7000
     * + 300 = 9300 ms.
     */
    private int displayDelay = 7000;
    private int exitDelay = displayDelay - enterDuration;
    private TopNotifyClickListener clickListener;
    MarqueeTextView contentView;
    private View redPackView;
    /**
     * Starts empty, and the click listener ignores empty or null ids.
     */
    private String roomId = "";

    public GiftTopNotiftyRedPackView(Context context) {
        super(context);

        init(context);
    }

    public GiftTopNotiftyRedPackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public GiftTopNotiftyRedPackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public void setOnTopNotifyClick(TopNotifyClickListener clickListener){
        this.clickListener = clickListener;
    }

    private void init(Context context) {
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setPadding(0, 0, 0, 0);

        // 初始化动画
        slideInAnimator = new ObjectAnimator();
        slideInAnimator.setDuration(enterDuration);
        slideInAnimator.setInterpolator(new OvershootInterpolator());
        slideInAnimator.setPropertyName("translationX");
        // Starts 1300 px right of its place; the overshoot carries it past 0 before it settles.
        slideInAnimator.setFloatValues(1300, 0);

        slideOutAnimator = new ObjectAnimator();
        slideOutAnimator.setPropertyName("translationX");
        slideOutAnimator.setFloatValues(0, -3000);
        slideOutAnimator.setDuration(exitDuration);

        fadeOutAnimator = new ObjectAnimator();
        fadeOutAnimator.setPropertyName("alpha");
        fadeOutAnimator.setFloatValues(1, 0);
        fadeOutAnimator.setDuration(exitDuration);

        baseAnimatorSet = new AnimatorSet();
        // Slide-out and fade-out run together after slide-in ends; the start delays set next are
        // counted from that point.
        baseAnimatorSet.play(slideOutAnimator).with(fadeOutAnimator).after(slideInAnimator);

        // 设置延迟
        slideOutAnimator.setStartDelay(displayDelay);
        fadeOutAnimator.setStartDelay(displayDelay);
    }

    public void showNotify(TopNotifyBean topNotifyBean, final AnimationEndCallback callback) {
        roomId = topNotifyBean.getRoomId();
        isShowing = true;
        // Drops the previous banner so the new layout is the only child.
        removeAllViews();
        redPackView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_redpack, this, true);
        redPackView.findViewById(R.id.toRoom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if(clickListener != null && !TextUtils.isEmpty(roomId)){
                    clickListener.onTopNotifyClick(roomId);
                }
            }
        });

        contentView = redPackView.findViewById(R.id.tv_content);
        contentView.setText(Html.fromHtml(topNotifyBean.getContent()));
        // Plain-text width in px from the view's paint, so it does not depend on layout having
        // run.
        float textWidth = contentView.getPaint().measureText(contentView.getText().toString());
        float showW = DensityUtil.dpToPx(250);

        // A clone per show keeps each listener on its own set instead of piling up on
        // baseAnimatorSet; setTarget aims every child animator at the new layout.
        runningAnimatorSet = baseAnimatorSet.clone();
        runningAnimatorSet.setTarget(redPackView);

        runningAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                redPackView.setVisibility(VISIBLE);
                redPackView.setAlpha(1);
                redPackView.setTranslationX(0);

                // startScroll() is called only when the text is wider than the 250dp window.
                if(textWidth > showW) {
                    contentView.startScroll();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                redPackView.setVisibility(View.GONE);

                // getContext() must be an Activity or the cast throws; removal is posted to run
                // after this callback returns, and skipped once the activity is destroyed.
                if (!((Activity) getContext()).isDestroyed()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            redPackView.clearAnimation();
                            removeView(redPackView);
                        }
                    });
                }

                // Runs even if the activity is destroyed, and also when reset cancels the set,
                // because cancel reaches onAnimationEnd too.
                callback.onComplete();
                isShowing = false;
            }
        });
        runningAnimatorSet.start();
    }

    /**
     * Does not cancel the running set; only the marquee stops at once, and children are cleared on
     * a posted task while the activity lives.
     */
    public void removeNotify() {
        if(contentView != null){
            contentView.stopScroll();
        }
        if (!((Activity) getContext()).isDestroyed()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // 清除动画完成后的残余
                    if(redPackView != null) {
                        redPackView.clearAnimation();
                        removeAllViews();
                    }
                }
            });
        }
    }

    /**
     * 清除动画完成后的残余
     */
    public void reset() {
        // If the set is still running, cancelling runs its end listener, so the callback fires and
        // isShowing is cleared before the children are removed here.
        if(runningAnimatorSet != null){
            runningAnimatorSet.cancel();
            runningAnimatorSet = null;
        }
        if(contentView != null){
            contentView.stopScroll();
        }
        if(redPackView != null){
            redPackView.clearAnimation();
        }
        clearAnimation();
        // Clears children at once, unlike the posted task in removeNotify.
        removeAllViews();

    }

    public interface AnimationEndCallback {
        void onComplete();
    }
}
