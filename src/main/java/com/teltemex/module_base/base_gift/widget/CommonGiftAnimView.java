/*
 * Drives one banner from showGift calls. current holds the message on screen and total its running
 * count. The hide runnable calls reset SHOW_MS after the latest call. A call that matches current
 * only raises total and restarts the timer. Any other call replaces the banner and slides it in
 * from the left.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftMsgBean;
import com.teltemex.module_base.base_util.ImageLoader;

/**
 * One gift banner of the room: who sent which gift to whom and how many. The same gift sent again
 * while it shows adds to the count and keeps it on screen; it hides SHOW_MS after the last one.
 */
public class CommonGiftAnimView extends LinearLayout {
    private static final long SHOW_MS = 3000;
    private final ImageView avatarView;
    private final TextView nickNameView;
    private final TextView toNameView;
    private final ImageView giftView;
    private final TextView numView;
    private GiftMsgBean current;
    private int total;
    /**
     * Kept in a field so removeCallbacks can find the same instance that postDelayed queued.
     */
    private final Runnable hide = this::reset;

    public CommonGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gift_view_common_anim, this);
        avatarView = findViewById(R.id.ivAvatar);
        nickNameView = findViewById(R.id.tvNickName);
        toNameView = findViewById(R.id.tvToName);
        giftView = findViewById(R.id.ivGift);
        numView = findViewById(R.id.tvGiftNum);
        setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return current != null;
    }

    public boolean isSameGift(GiftMsgBean bean) {
        // Nicknames go through String.valueOf, so two null nicknames match (both become "null")
        // without a separate null check.
        return current != null && current.getGiftId() == bean.getGiftId() && current.getToUserId() == bean.getToUserId()
                && String.valueOf(current.getNickname()).equals(String.valueOf(bean.getNickname()));
    }

    public void showGift(GiftMsgBean bean) {
        if (isSameGift(bean)) {
            // Example: a message with count 1 followed by a matching one with count 5 shows "x6".
            total += bean.getGiftNum();
        } else {
            current = bean;
            total = bean.getGiftNum();
            ImageLoader.getInstance().loadAvatar(avatarView, bean.getAvter());
            ImageLoader.getInstance().loadGiftIcon(giftView, bean.getGiftIcon());
            nickNameView.setText(bean.getNickname());
            toNameView.setText("送给 " + bean.getToUserName());
            // Starts one screen width off to the left and slides into place in 300 ms.
            setTranslationX(-getResources().getDisplayMetrics().widthPixels);
            animate().translationX(0).setDuration(300).start();
        }
        numView.setText("x" + total);
        setVisibility(VISIBLE);
        // The earlier timer is removed first, so the banner hides SHOW_MS after the latest gift,
        // not after the first.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }

    public void reset() {
        removeCallbacks(hide);
        animate().cancel();
        current = null;
        total = 0;
        setVisibility(INVISIBLE);
    }
}
