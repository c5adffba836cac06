package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A level badge: wealth levels on gold, charm levels on pink.
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setWealthLevel(int level) {
        show("财富", level, "#F5A623");
    }

    public void setCharmLevel(int level) {
        show("魅力", level, "#FF578E");
    }

    private void show(String kind, int level, String color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(color));
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setText(kind + " Lv." + level);
    }
}
