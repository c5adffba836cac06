/*
 * Bottom sheet with three seat-operation entries whose meaning is left to the caller. Each tap
 * dismisses the sheet and then calls the method of an optional GameMicOperateListener that matches
 * its position: first, second or third. operateMic is a separate public entry point. It sends a
 * seat operation for the current room to the room API and shows a toast with the outcome.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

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
 * 麦位操作弹窗
 */
public class GameOpatateMicDialog extends BaseBottomDialog {
    private TextView operateTextView1, operateTextView2, operateTextView3;
    private GameMicOperateListener operateListener;

    public void setOperateListener(GameMicOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_operate_game;
    }

    @Override
    public void initView(View view) {
        operateTextView1 = view.findViewById(R.id.tvOprate1);
        operateTextView2 = view.findViewById(R.id.tvOprate2);
        operateTextView3 = view.findViewById(R.id.tvOprate3);
        operateTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // The sheet is dismissed before the listener runs. The callback is skipped when no
                // listener is set, and the same applies to the other two entries.
                dismiss();
                if (operateListener != null) {
                    operateListener.onFirstAction();
                }
            }
        });
        operateTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                dismiss();
                if (operateListener != null) {
                    operateListener.onThirdAction();
                }
            }
        });
        operateTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                dismiss();
                if (operateListener != null) {
                    operateListener.onSecondAction();
                }
            }
        });
    }

    /**
     * Returns without sending a request if there is no current room. opType and seatIndex are sent
     * exactly as given, with no validation here.
     */
    public void operateMic(int opType, int seatIndex) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        params.put("seatIndex", seatIndex);
        // Observed with the dialog as lifecycle owner.
        ApiProvider.roomApi().operateRoomSeat(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object res) {
                handleOperateResult((ApiResponse) res);
            }

            public void handleOperateResult(ApiResponse<Boolean> res) {
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // After the base failure handling, the failure message is shown as a toast.
                ToastUtil.show(getContext(), message);
            }

        }));
    }

    public interface GameMicOperateListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }

}
