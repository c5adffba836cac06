package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a user or room id; a special ("靓号") id, when there is one, takes its place in gold.
 */
public class LiangView extends AppCompatTextView {
    private final int normalColor;

    public LiangView(Context context) {
        this(context, null);
    }

    public LiangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getCurrentTextColor();
    }

    public void showId(String userId, String specialId) {
        if (TextUtils.isEmpty(specialId)) {
            setTextColor(normalColor);
            setText("ID：" + userId);
        } else {
            setTextColor(Color.parseColor("#F5A623"));
            setText("靓号：" + specialId);
        }
    }

    public void setData(String userId, String specialId) {
        showId(userId, specialId);
    }

    public void showRoomId(String roomId, String specialId) {
        showId(roomId, specialId);
    }
}
