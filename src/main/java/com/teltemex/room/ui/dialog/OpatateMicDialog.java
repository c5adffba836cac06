/*
 * Bottom sheet of seat actions for one seat index given at construction. The second action sends a
 * seat operation to the room API and then notifies the optional MicOperateListener; the first
 * action only notifies the listener. A third entry opens a MicCoutDownDialog as a child dialog,
 * and cancel dismisses the sheet. Neither the first nor the second action dismisses the sheet.
 * Layout and view ids come from the base module's R, which is imported in place of this module's.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * 麦位操作弹窗
 */
public class OpatateMicDialog extends BaseBottomDialog {
    private TextView operateTextView1, operateTextView2, cancelTextView;
    private MicOperateListener operateListener;

    private boolean agree;
    /**
     * The only constructor overwrites this default.
     */
    private int seatIndex = 1;

    public OpatateMicDialog(boolean agree, int seatIndex) {
        this.agree = agree;
        this.seatIndex = seatIndex;
    }

    public void setOperateListener(MicOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_operate;
    }

    @Override
    public void initView(View view) {
        operateTextView1 = view.findViewById(R.id.tvOprate1);
        operateTextView2 = view.findViewById(R.id.tvOprate2);
        cancelTextView = view.findViewById(R.id.tvCancel);
        // agree chooses the label text here and, in the second action below, which opType is sent.
        if (agree) {
            operateTextView2.setText("");
        } else {
            operateTextView2.setText("");
        }
        operateTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (operateListener != null) {
                    operateListener.onFirstAction();
                }
            }
        });
        operateTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // agree true sends opType 0 and false sends opType 1, both for the seat given at
                // construction. The listener is called as soon as the request starts, not when it
                // completes.
                if (agree) {
                    operateMic(0, seatIndex);
                } else {
                    operateMic(1, seatIndex);
                }
                if (operateListener != null) {
                    operateListener.onSecondAction();
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                dismiss();
            }
        });
        view.findViewById(R.id.tvOprate3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // Opened through this dialog's child fragment manager, so this sheet stays open
                // underneath it.
                MicCoutDownDialog dialog = new MicCoutDownDialog();
                dialog.showWithKeyboard(getChildFragmentManager());
                dialog.setCountDownSec(seatIndex);

            }
        });
    }

    /**
     * Returns without sending a request if there is no current room. Otherwise it sends the room
     * id, opType and seatIndex, then shows a toast on success and the failure message on failure.
     */
    public void operateMic(int opType, int seatIndex) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        params.put("seatIndex", seatIndex);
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
                ToastUtil.show(getContext(), message);
            }

        }));
    }

    public interface MicOperateListener {
        void onFirstAction();

        void onSecondAction();
    }

}
