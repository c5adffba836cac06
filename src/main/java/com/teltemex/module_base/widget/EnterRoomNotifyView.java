package com.teltemex.module_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_util.ImageLoader;

/**
 * The banner of a user with an entry effect coming into the room, for SHOW_MS.
 */
public class EnterRoomNotifyView extends LinearLayout {
    private static final long SHOW_MS = 3000;
    public boolean isShowing = false;
    private final ImageView avatarView;
    private final TextView contentView;
    private AnimationEndCallback callback;
    private final Runnable end = () -> {
        isShowing = false;
        setVisibility(GONE);
        if (callback != null) {
            callback.onAnimationEnd();
        }
    };

    public EnterRoomNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_enter_room_notify, this);
        avatarView = findViewById(R.id.ivAvatar);
        contentView = findViewById(R.id.tvContent);
        setVisibility(GONE);
    }

    public void showNotify(EnterRoomBean bean, AnimationEndCallback callback) {
        this.callback = callback;
        isShowing = true;
        ImageLoader.getInstance().loadAvatar(avatarView, bean.getFromAvatar());
        contentView.setText(TextUtils.isEmpty(bean.getContent()) ? bean.getFromNickName() + " 进入房间" : bean.getContent());
        setVisibility(VISIBLE);
        setTranslationX(getResources().getDisplayMetrics().widthPixels);
        animate().translationX(0).setDuration(500).start();
        postDelayed(end, SHOW_MS);
    }

    public void removeNotify() {
        removeCallbacks(end);
        animate().cancel();
        setVisibility(GONE);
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
