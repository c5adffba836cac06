package com.teltemex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title line of a top notice (GiftTopNotifyAnim keeps a slot for it).
 */
public class NotifyWidget extends TextView {

    public NotifyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
