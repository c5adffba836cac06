package com.teltemex.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teltemex.module_base.R;

/**
 * Title, message and two buttons. Every setter returns the dialog so calls chain; callers use
 * three naming families for the same four setters (setTitleText / setTitle / setDialogTitle,
 * setContentText / setContent / setMessage / setMessageText, setConfirmButton /
 * setPositiveButton / setPositive, setCancelButton / setNegativeButton / setNegative). A button
 * runs its listener and leaves closing to it; a button without a listener closes the dialog. An
 * empty button text keeps the layout's word; an empty title hides the title.
 */
public class ConfirmDialog extends Dialog {
    protected final TextView titleView;
    protected final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        cancelView = findViewById(R.id.tvCancel);
        confirmView = findViewById(R.id.tvConfirm);
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> dismiss());
        titleView.setVisibility(View.GONE);
    }

    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        return setTitleText(title);
    }

    public ConfirmDialog setDialogTitle(String title) {
        return setTitleText(title);
    }

    public ConfirmDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public ConfirmDialog setContent(String content) {
        return setContentText(content);
    }

    public ConfirmDialog setMessage(String message) {
        return setContentText(message);
    }

    public ConfirmDialog setMessageText(String message) {
        return setContentText(message);
    }

    public ConfirmDialog setConfirmButton(String text, View.OnClickListener listener) {
        setButton(confirmView, text, listener);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public ConfirmDialog setPositive(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public ConfirmDialog setCancelButton(String text, View.OnClickListener listener) {
        setButton(cancelView, text, listener);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public ConfirmDialog setNegative(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    /**
     * false keeps the dialog open on back and on a tap outside.
     */
    public ConfirmDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
        return this;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
