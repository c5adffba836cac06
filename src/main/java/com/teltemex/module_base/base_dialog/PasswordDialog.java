/*
 * A plain Dialog with a password box, a confirm button and a cancel button. Confirm trims the text
 * and passes it to whichever of the two listeners are set, to both if both are. Confirm does not
 * close the dialog. Cancel runs the optional cancel listener and then dismisses.
 */
package com.teltemex.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.teltemex.module_base.R;

/**
 * Asks for a room password. Confirm hands the text to the listener (callers dismiss); cancel runs
 * the cancel listener and closes. Room settings listen with OnPasswordEditListener, the room join
 * retry with InputListener: both get the text.
 */
public class PasswordDialog extends Dialog {
    private final EditText passwordView;
    private OnPasswordEditListener editListener;
    private InputListener inputListener;
    private View.OnClickListener cancelListener;

    public interface OnPasswordEditListener {
        void onEdit(String password);
    }

    public interface InputListener {
        void onComplete(String password);
    }

    public PasswordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_password);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passwordView = findViewById(R.id.etPwd);
        // The listener fields are read at click time, so the setters may be called any time after
        // construction and before the tap.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Surrounding spaces are dropped, so input of only spaces reaches the listeners as an
            // empty string.
            String password = passwordView.getText().toString().trim();
            if (editListener != null) {
                editListener.onEdit(password);
            }
            if (inputListener != null) {
                inputListener.onComplete(password);
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
    }

    public void setOnPasswordEditListener(OnPasswordEditListener listener) {
        this.editListener = listener;
    }

    public void setOnInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
