/*
 * A titled text dialog without the system title bar. setTitle and setContent fill its two text
 * views, and the confirm button dismisses it.
 */
package com.teltemex.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.teltemex.module_base.R;

/**
 * Rule or notice text in a scrolling box, closed by its button or a tap outside.
 */
public class RuleDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;

    public RuleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_rule);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        findViewById(R.id.tvConfirm).setOnClickListener(v -> dismiss());
    }

    /**
     * An overload beside Dialog.setTitle(CharSequence): a String argument picks this one. It
     * writes the layout's title view, since FEATURE_NO_TITLE hides the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
