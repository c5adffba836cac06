// Stand-in for NetEase IM UIKit common-ui ContactAvatarView (com.netease.yunxin.kit.common:common-ui 1.1.15, not served): a round badge with the name's first letter.
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ContactAvatarView extends TextView {

    public ContactAvatarView(Context context) {
        this(context, null);
    }

    public ContactAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#5B8DEF"));
        setBackground(circle);
    }

    /** Shows the first letter of the name; avatar images are not loaded. */
    public void setData(String avatarUrl, String name) {
        setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
    }
}
