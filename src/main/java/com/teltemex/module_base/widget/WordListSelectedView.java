/*
 * A two-option horizontal switch for the room's message filter. Each option is a TextView built by
 * addOption; clicking one recolours both options through select and then reports that option's
 * filter number to the listener, if one is set. The view starts with filter 1 highlighted and does
 * not call the listener for that.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The room's message filter: 全部 (filter 1, all messages) or 聊天 (filter 2, chat only). The
 * chosen one is white, the other grey.
 */
public class WordListSelectedView extends LinearLayout {
    private final TextView allView;
    private final TextView chatView;
    private OnWordSelectedListener listener;

    public interface OnWordSelectedListener {
        void onSelected(int filter);
    }

    public WordListSelectedView(Context context) {
        this(context, null);
    }

    public WordListSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        allView = addOption("全部", 1);
        chatView = addOption("聊天", 2);
        // Both option fields must already be assigned here, since select colours each of them.
        // This first choice does not notify any listener.
        select(1);
    }

    public void setOnSeletedListener(OnWordSelectedListener listener) {
        this.listener = listener;
    }

    private TextView addOption(String text, final int filter) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        // The padding is 8dp converted to pixels. At a density of 2 that gives 16px left and right
        // and half of it, 8px, top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding / 2, padding, padding / 2);
        option.setOnClickListener(v -> {
            select(filter);
            if (listener != null) {
                listener.onSelected(filter);
            }
        });
        addView(option);
        return option;
    }

    private void select(int filter) {
        allView.setTextColor(filter == 1 ? Color.WHITE : Color.GRAY);
        chatView.setTextColor(filter == 2 ? Color.WHITE : Color.GRAY);
    }
}
