/*
 * A consent dialog that back presses and outside taps cannot close, so only its two buttons end
 * it. Each button dismisses first and then calls the matching listener method.
 */
package com.teltemex.module_base.base_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.teltemex.module_base.R;

/**
 * First-open consent: the user either agrees (onConfirm) or declines (onCancel). It cannot be
 * dismissed without an answer.
 */
public class PrivacyDialog extends Dialog {

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    private final TextView tvContent;
    private Listener listener;

    public PrivacyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.base_dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvContent = findViewById(R.id.tvContent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    /**
     * Returns this so that construction, setListener and show can be chained. Without a listener,
     * both buttons only dismiss.
     */
    public PrivacyDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
