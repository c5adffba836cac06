/*
 * Bottom sheet offering countdown lengths of 10, 30 or 60 seconds for a user on a seat. Each
 * choice sends a countdown request for the current room, using the stored userId and the tapped
 * number of seconds. Cancel only dismisses the sheet. setUserId has to be called before a duration
 * is tapped, otherwise the default userId is sent.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.Map;

/**
 * 麦位 时间选择弹窗
 */
public class MicCoutDownDialog extends BaseBottomDialog {

    //上麦的用户id
    private String userId = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private int countDownSec;

    public void setCountDownSec(int countDownSec) {
        this.countDownSec = countDownSec;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_mic_cout_down;
    }

    @Override
    public void initView(View view) {
        // Each duration button passes its own number of seconds straight to sendCountDown: 10, 30
        // or 60.
        view.findViewById(R.id.tvTime10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                sendCountDown(10);
            }
        });
        view.findViewById(R.id.tvTime30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                sendCountDown(30);
            }
        });
        view.findViewById(R.id.tvTime60).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                sendCountDown(60);
            }
        });
        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // Cancel only dismisses and sends no request.
                dismiss();
            }
        });
    }

    /**
     * Skips the request when there is no current room. The sheet is not dismissed here. A toast is
     * shown on success, and the failure message is shown on failure. Example: tapping 30 sends
     * countDownSec 30 together with the room id and the stored userId.
     */
    public void sendCountDown(int time) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("userId", userId);
        params.put("countDownSec", time);
        ApiProvider.roomApi().setRoomCountDown(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object res) {
                handleCountDownResult((ApiResponse) res);
            }

            public void handleCountDownResult(ApiResponse<Boolean> res) {
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

        }));
    }

}
