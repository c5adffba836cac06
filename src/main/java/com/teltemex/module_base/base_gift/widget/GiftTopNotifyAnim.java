/*
 * Plays a gift banner: showNotify inflates a layout chosen by the bean's type, fills it from the
 * bean, and runs a clone of one animator set that slides it in from the right, holds it, then
 * slides it left while fading out. Type 1 gets a non-clickable layout with gift icon, avatar and a
 * congratulation line; type 0 gets a clickable layout naming sender and receiver that passes the
 * room id to the listener from setOnTopNotifyClick; any other type finishes at once. When the set
 * ends the layout is hidden, removed on a posted task, and the caller's callback runs. reset
 * cancels at once, while removeNotify only clears children on a posted task.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.widget.NotifyWidget;

public class GiftTopNotifyAnim extends LinearLayout {
    Context context;

    /**
     * Set at the start of a type 0 or 1 show and cleared in the end listener after the callback;
     * other types leave it unchanged.
     */
    public boolean isShowing = false;


    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator fadeOutAnimator;
    private AnimatorSet baseAnimatorSet;      // 动画集的基本动画
    private AnimatorSet runningAnimatorSet;   // 运行中的动画

    private NotifyWidget titleView = null;

    // 全部时长
    private int enterDuration = 1000;
    private int exitDuration = 300;
    /**
     * Counted from the end of slide-in, giving 1000 + 2000 + 300 = 3300 ms per banner.
     */
    private int displayDelay = 2000;
    private int exitDelay = displayDelay - enterDuration;
    private TopNotifyClickListener clickListener;

    private View contentView;

    /**
     * Kept from the last shown bean, type 1 included, but only the type 0 layout's click reads it;
     * empty or null ids are ignored.
     */
    private String roomId = "";


    public GiftTopNotifyAnim(Context context) {
        super(context);

        init(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs, int defStyle) {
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

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setPadding(0, 0, 0, 0);

        // 初始化动画
        slideInAnimator = new ObjectAnimator();
        slideInAnimator.setDuration(enterDuration);
        slideInAnimator.setInterpolator(new OvershootInterpolator());
        slideInAnimator.setPropertyName("translationX");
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
        baseAnimatorSet.play(slideOutAnimator).with(fadeOutAnimator).after(slideInAnimator);

        // 设置延迟
        slideOutAnimator.setStartDelay(displayDelay);
        fadeOutAnimator.setStartDelay(displayDelay);
    }

    public void showNotify(TopNotifyBean topNotifyBean, final AnimationEndCallback callback) {
        // Only types 0 and 1 have a banner here; any other type is passed over so the queue moves on.
        if (topNotifyBean.getType() != 0 && topNotifyBean.getType() != 1) {
            callback.onComplete();
            return;
        }
        roomId = topNotifyBean.getRoomId();
        isShowing = true;
        // Drops the previous banner's layout so only the new one is a child.
        removeAllViews();

        // 选择适当的布局
        if (1 == topNotifyBean.getType()) {
            contentView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_jl, this, true);
            // The type 1 root gets no click handling; only type 0 banners lead to a room.
            contentView.setOnClickListener(null);
            contentView.setClickable(false);

            ImageView iv = contentView.findViewById(R.id.ivGift);
            ImageView avtar = contentView.findViewById(R.id.ivAvtar);
            TextView tvGiftName = contentView.findViewById(R.id.tvGiftName);
            TextView nickName = contentView.findViewById(R.id.tvNickName);
            TextView gllGiftNum = contentView.findViewById(R.id.gllGiftNumRoot);

            gllGiftNum.setText(topNotifyBean.getGiftCount());

            // Type 1 names one user, taken from getFromNickName; type 0 below joins sender and
            // receiver.
            nickName.setText("恭喜  " + topNotifyBean.getFromNickName() + "  获得");
            tvGiftName.setText(topNotifyBean.getContent());
            // The gift icon loads through loadImage and the user picture through loadAvatar.
            ImageLoader.getInstance().loadImage(iv, topNotifyBean.getIconUrl());
            ImageLoader.getInstance().loadAvatar(avtar, topNotifyBean.getFromUserAvatar());

            // Cloning per show gives each listener its own set and keeps baseAnimatorSet free of
            // listeners; setTarget aims all child animators at this layout.
            runningAnimatorSet = baseAnimatorSet.clone();
            runningAnimatorSet.setTarget(contentView);

            runningAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    contentView.setVisibility(VISIBLE);
                    contentView.setAlpha(1);
                    contentView.setTranslationX(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    contentView.setVisibility(View.GONE);

                    // The cast requires an Activity context; removal is posted so it runs after
                    // this callback returns, and skipped once the activity is destroyed.
                    if (!((Activity) getContext()).isDestroyed()) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                contentView.clearAnimation();
                                removeView(contentView);
                            }
                        });
                    }

                    // Runs even when the activity is destroyed, and when reset cancels the set,
                    // since cancel also reaches onAnimationEnd.
                    callback.onComplete();
                    isShowing = false;
                }
            });
            runningAnimatorSet.start();
        }

        // A separate if rather than else-if; the type check at the top leaves only 0 or 1, so one
        // branch runs.
        if (topNotifyBean.getType() == 0) {

            contentView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_danmu, this, true);

            // The whole banner is the click target; the click is logged, then passed on only when
            // a listener is set and roomId is non-empty.
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    if(clickListener != null && !TextUtils.isEmpty(roomId)){
                        clickListener.onTopNotifyClick(roomId);
                    }
                }
            });
            ImageView iv = contentView.findViewById(R.id.ivGift);
            TextView tvGiftName = contentView.findViewById(R.id.tvGiftName);
            TextView nickName = contentView.findViewById(R.id.tvNickName);
            TextView gllGiftNum = contentView.findViewById(R.id.gllGiftNumRoot);

            gllGiftNum.setText(topNotifyBean.getGiftCount());

            nickName.setText(topNotifyBean.getFromNickName() + " 送给 " + topNotifyBean.getToNickName());
            tvGiftName.setText(topNotifyBean.getContent());
            ImageLoader.getInstance().loadAvatar(iv, topNotifyBean.getIconUrl());

            // Same clone-and-target step as type 1, so both types share the same timing.
            runningAnimatorSet = baseAnimatorSet.clone();
            runningAnimatorSet.setTarget(contentView);

            runningAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    contentView.setVisibility(VISIBLE);
                    contentView.setAlpha(1);
                    contentView.setTranslationX(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    contentView.setVisibility(View.GONE);

                    if (!((Activity) getContext()).isDestroyed()) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                contentView.clearAnimation();
                                removeView(contentView);
                            }
                        });
                    }

                    callback.onComplete();
                    isShowing = false;
                }
            });
            runningAnimatorSet.start();
        }
    }

    /**
     * Unlike reset, the running set is not cancelled; children are cleared on a posted task, only
     * while the activity lives and a layout has been inflated.
     */
    public void removeNotify() {
        if (!((Activity) getContext()).isDestroyed()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // 清除动画完成后的残余
                    if(contentView != null) {
                        contentView.clearAnimation();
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
        // If the set is still running, cancel runs its end listener, so the callback fires and
        // isShowing is cleared.
        if(runningAnimatorSet != null){
            runningAnimatorSet.cancel();
            runningAnimatorSet = null;
        }
        if(contentView != null){
            contentView.clearAnimation();
        }
        clearAnimation();
        // Clears children at once rather than on a posted task.
        removeAllViews();

    }

    public interface AnimationEndCallback {
        void onComplete();
    }
}
