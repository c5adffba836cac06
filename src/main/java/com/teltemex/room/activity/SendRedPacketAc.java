/*
 * A form for a room red packet: diamonds per packet, packet count, an optional password and a
 * notify-all switch, with the running total and the user's diamond balance shown. initView wires
 * the switch, the total watcher and the send button, then loads the balance. sendRedPacket checks
 * the inputs and posts them, and sentObserver toasts and closes the screen on success. Subclasses
 * can replace sendRedPacket and reuse sentObserver and number, as the one-to-one variant does.
 */
package com.teltemex.room.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.Map;

/**
 * Sends a red packet into the current room: count packets of the given diamonds each, optionally
 * with a password that opening asks for, optionally announced to every room.
 */
@Route(path = "/module_room/RoomSendRedPack")
public class SendRedPacketAc extends BaseAc {
    TextView tvCoin;
    EditText etPrice;
    EditText etCount;
    EditText etPwd;
    Switch switchRpType;
    Switch switchNotifyAll;
    TextView tvRpCoinName;
    ImageView ivSendRedPack;
    TextView tvSendCount;
    LinearLayout llPwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SendRedPacketAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_ac_send_red_packet;
    }

    @Override
    public void initView() {
        super.initView();
        tvRpCoinName.setText("钻石");
        // The password row is visible only while the password switch is on.
        switchRpType.setOnCheckedChangeListener((buttonView, isChecked) -> llPwd.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is cast to long before multiplying, so a large price times count
                // cannot overflow int. Example: 200 diamonds times 5 packets shows 1000.
                tvSendCount.setText(String.valueOf((long) number(etPrice) * number(etCount)));
            }
        };
        // Both fields share one watcher, so editing either one recomputes the total.
        etPrice.addTextChangedListener(totalWatcher);
        etCount.addTextChangedListener(totalWatcher);
        // The call goes through the overridable method, so a subclass's sendRedPacket runs on tap.
        ivSendRedPack.setOnClickListener(v -> sendRedPacket());
        loadCoin();
    }

    /**
     * Reads the trimmed text as an int, and empty text counts as 0. It is static so subclasses can
     * call it directly.
     */
    static int number(EditText input) {
        String text = input.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    protected void sendRedPacket() {
        // Both values must be positive before any request is made.
        if (number(etPrice) <= 0 || number(etCount) <= 0) {
            ToastUtil.show(this, "请输入红包钻石和个数");
            return;
        }
        // The password is sent as an empty string when the switch is off, so the key is always in
        // the request.
        String password = switchRpType.isChecked() ? etPwd.getText().toString().trim() : "";
        // With the switch on, a blank or spaces-only password is refused before any request is
        // made.
        if (switchRpType.isChecked() && password.isEmpty()) {
            ToastUtil.show(this, "请输入口令");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        params.put("coinPerCount", number(etPrice));
        params.put("count", number(etCount));
        params.put("password", password);
        params.put("notifyAll", switchNotifyAll.isChecked());
        ApiProvider.roomApi().sendRoomPackage(RequestBuilder.build(params)).observe(this, sentObserver());
    }

    /**
     * Used by both senders. On success it shows a toast and finishes the activity.
     */
    protected CommonBaseObserver<ApiResponse<Boolean>> sentObserver() {
        return new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                ToastUtil.show(SendRedPacketAc.this, "红包已发出");
                finish();
            }
        });
    }

    private void loadCoin() {
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(new ArrayMap<>())).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> response) {
                tvCoin.setText(String.valueOf(response.getData().getCoin()));
            }
        }));
    }
}
