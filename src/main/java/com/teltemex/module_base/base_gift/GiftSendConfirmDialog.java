/*
 * Confirms sending a gift. It shows the gift's name and a text box for a message. Cancel only
 * closes the dialog. Send closes it and passes the trimmed message, with the same gift and
 * receiver list, to the listener.
 */
package com.teltemex.module_base.base_gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

/**
 * Confirms a love gift: the words that go with it, then send.
 */
public class GiftSendConfirmDialog extends Dialog {

    public interface SendListener {
        void onConfirm(String msg, GiftItemBean gift, List<SeatListBean> userList);
    }

    /**
     * listener and gift must be non-null: the gift's name is read at once and the listener is
     * called on send. userList is passed on as given.
     */
    public GiftSendConfirmDialog(Context context, SendListener listener, GiftItemBean gift, List<SeatListBean> userList) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gift_dialog_send_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText message = findViewById(R.id.etMessage);
        ((TextView) findViewById(R.id.tvGiftName)).setText(gift.getName());
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSend).setOnClickListener(v -> {
            // Dismissing before the callback closes this dialog even if the listener opens another
            // dialog or throws.
            dismiss();
            listener.onConfirm(message.getText().toString().trim(), gift, userList);
        });
    }
}
