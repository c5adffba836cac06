package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Gender sign and age on a badge: gender 1 (male) on blue, any other (female) on pink.
 */
public class SexAndAgeView extends AppCompatTextView {

    public SexAndAgeView(Context context) {
        this(context, null);
    }

    public SexAndAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setSexAndAge(int gender, int age) {
        boolean male = gender == 1;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(male ? "#4A90E2" : "#FF578E"));
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setText((male ? "♂" : "♀") + (age > 0 ? " " + age : ""));
    }

    public void setGenderAndAge(int gender, int age) {
        setSexAndAge(gender, age);
    }
}
