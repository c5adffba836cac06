/*
 * A dialog that must be answered before a login goes on. Each button first closes the dialog and
 * then calls the matching callback method, if a callback is set.
 */
package com.teltemex.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;

import com.teltemex.module_base.R;

/**
 * Asks for the user agreement before a login goes on: onConfirm lets it go on, onCancel stops it.
 */
public class AgreementDialog extends Dialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Null until setCallback is called. Until then both buttons only close the dialog.
     */
    private Callback callback;

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.base_dialog_agreement);
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // Closes the dialog before the callback runs, so the callback can start a login or
            // other screens over a window already gone.
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Returns this so it can follow the constructor in one chain. A later call replaces the
     * earlier callback.
     */
    public AgreementDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
