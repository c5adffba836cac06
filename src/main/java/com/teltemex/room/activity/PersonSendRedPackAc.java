/*
 * Reuses the room red-packet form for a one-to-one packet. It hides the count, password and
 * notify-all controls and sends only the diamond amount and the target user. The parent's
 * sentObserver then toasts and closes the screen on success.
 */
package com.teltemex.room.activity;

import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Sends a red packet of the given diamonds to one user (extra toUserId) in their chat.
 */
@Route(path = "/module_room/PersonSendRedPack")
public class PersonSendRedPackAc extends SendRedPacketAc {

    @Override
    public void initView() {
        super.initView();
        // The count is fixed at 1 before it is hidden, so the parent's total watcher shows the
        // price times one.
        etCount.setText("1");
        etCount.setVisibility(View.GONE);
        switchRpType.setVisibility(View.GONE);
        switchNotifyAll.setVisibility(View.GONE);
    }

    @Override
    protected void sendRedPacket() {
        // Only the price is checked, because the count is fixed.
        if (number(etPrice) <= 0) {
            ToastUtil.show(this, "请输入红包钻石");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("toUserId", getIntent().getStringExtra("toUserId"));
        params.put("coin", number(etPrice));
        ApiProvider.roomApi().sendImPackage(RequestBuilder.build(params)).observe(this, sentObserver());
    }
}
