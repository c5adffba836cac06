/*
 * Bottom sheet for typing a text message. Tapping send passes the trimmed text to an optional
 * SendListener. The soft keyboard is requested when the sheet opens through showWithKeyboard and
 * hidden when it is dismissed.
 */
package com.teltemex.room.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.KeyboardUtils;
import com.teltemex.room.R;
import com.teltemex.widget.InputEditText;

/**
 * 说一些什么的dialog
 */
public class InputTxtDialog extends BaseBottomDialog {

    InputEditText inputView;
    TextView sendView;
    private SendListener sendListener;

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard visible when the window gains focus and resizes the window so the
        // input row stays above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_input_layout;
    }

    @Override
    public void initView(View view) {
        inputView = view.findViewById(R.id.word_chat_btn);
        sendView = view.findViewById(R.id.sendTv);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // The text is trimmed before the emptiness check, so whitespace-only input counts
                // as empty: a toast is shown and the dialog stays open. Example: "  hi " is sent
                // as "hi".
                String content = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(getContext(), "");
                    return;
                }
                // The field is cleared only when a listener received the text. The dialog is
                // dismissed either way.
                if (sendListener != null) {
                    sendListener.onSend(content);
                    inputView.setText("");
                }
                dismiss();
            }
        });
    }

    @Override
    public void showWithKeyboard(FragmentManager fm) {
        super.showWithKeyboard(fm);
        // Requests the soft keyboard for the input field after the base class has shown the
        // dialog.
        KeyboardUtils.showSoftInput(inputView);
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Hides the keyboard before the base dismiss handling runs.
        KeyboardUtils.hideSoftInput(inputView, getActivity());
        super.onDismiss(dialogInterface);
    }

    /**
     * Works only after initView has run, because inputView is assigned there.
     */
    public void setInputText(String content) {
        inputView.setText(content);
    }

    public interface SendListener {
        void onSend(String content);

    }
}
