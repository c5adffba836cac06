package com.teltemex.module_base.base_util;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Shows a rank text, with the top three ranks in their own colours (gold, silver, bronze).
 */
public class RankUtils {

    public static void setRankText(String rank, String text, TextView textView) {
        textView.setText(text);
        if ("1".equals(rank)) {
            textView.setTextColor(Color.parseColor("#FFB300"));
        } else if ("2".equals(rank)) {
            textView.setTextColor(Color.parseColor("#9E9E9E"));
        } else if ("3".equals(rank)) {
            textView.setTextColor(Color.parseColor("#B87333"));
        }
    }
}
