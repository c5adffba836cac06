package com.teltemex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The heart that marks a feed item the user has liked.
 */
public class HeartMeView extends AppCompatImageView {

    public HeartMeView(Context context) {
        super(context);
    }

    public HeartMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
