/*
 * A bottom dialog where the user enters a per-share coin amount, a share count and a password to
 * send a red packet into the current room. initView binds the inputs, hooks the send button to
 * sendRedPacket and, as its last step, requests account info so the coin balance appears in
 * moneyText. sendRedPacket checks the inputs and posts them with the room id, and it dismisses the
 * dialog when the server accepts.
 */
package com.teltemex.room.ui.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.Map;

public class SendRedPacketDialog extends BaseBottomDialog {
    EditText countInput;
    TextView moneyText;
    EditText passwordInput;
    EditText priceInput;
    TextView sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void initView(View view) {
        this.priceInput = (EditText) view.findViewById(R.id.etPrice);
        this.countInput = (EditText) view.findViewById(R.id.etCount);
        this.passwordInput = (EditText) view.findViewById(R.id.etPwd);
        this.sendButton = (TextView) view.findViewById(R.id.tvSend);
        this.moneyText = (TextView) view.findViewById(R.id.tvMoney);
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the analytics SDK.
                Tracker.onClick(v);
                SendRedPacketDialog.this.sendRedPacket();
            }
        });
        // Runs after all the findViewById calls, because its callback writes to moneyText.
        loadAccountMoney();
    }

    public void sendRedPacket() {
        // Without room info there is no room id to send to, so the click is ignored with no
        // feedback.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        String price = this.priceInput.getText().toString();
        String count = this.countInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        Map<String, Object> arrayMap = new ArrayMap<>();
        // Inputs are checked in the order price, count, password. The first empty one gets a toast
        // and stops the send, so if all three are empty only the price toast appears.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(getContext(), "");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtil.show(getContext(), "");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getContext(), "");
            return;
        }
        // The values go out as the raw typed strings. Nothing here parses them or checks their
        // range, so any non-empty text is passed on.
        arrayMap.put("coinPerCount", price);
        arrayMap.put("count", count);
        arrayMap.put("password", password);
        arrayMap.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        // The dialog itself is the lifecycle owner, so the callback fires only while the dialog is
        // active.
        ApiProvider.roomApi().sendRoomPackage(RequestBuilder.build(arrayMap)).observe(this, new CommonBaseObserver(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> apiResponse) {
                // The dialog is dismissed first, and the success toast is shown after it.
                SendRedPacketDialog.this.dismiss();
                ToastUtil.show(SendRedPacketDialog.this.getContext(), "");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(SendRedPacketDialog.this.getContext(), msg);
            }
        }));
    }

    private void loadAccountMoney() {
        // No parameters are put in the map, so nothing in this request picks which account is
        // read.
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(new ArrayMap())).observe(this, new CommonBaseObserver(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> apiResponse) {
                // Shows the coin value from the response data as text.
                SendRedPacketDialog.this.moneyText.setText("" + apiResponse.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
