package com.teltemex.room.ui.dialog;

import android.view.View;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.R;
import com.teltemex.room.listener.RoomOperationListener;

/**
 * What an owner or admin can do to a user of the room. The types handed on: 0 invite to a seat,
 * 1 take off the seat, 2 make admin, 3 remove admin, 4 close their mic, 5 open it, 6 remove from
 * the room, 7 clear their charm, 8 seat countdown. Seat operations show only for a user on a seat,
 * the invitation only for one who is not, the admin ones only to the owner.
 */
public class RoomOpatateDialog extends BaseBottomDialog {
    private static final int[] ITEMS = {R.id.tvInviteMic, R.id.tvDownMic, R.id.tvSetAdmin, R.id.tvRemoveAdmin,
            R.id.tvMuteMic, R.id.tvOpenMic, R.id.tvKick, R.id.tvClearCharm, R.id.tvCountDown};

    private final String userId;
    private RoomOperationListener operationListener;

    public RoomOpatateDialog(String userId) {
        this.userId = userId;
    }

    public void setOperationListener(RoomOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_user_operate;
    }

    @Override
    public void initView(View view) {
        SeatListBean seat = RoomManager.getInstance().getRoomInfo() == null ? null
                : RoomManager.getInstance().getSeatByUserId(userId);
        boolean owner = RoomManager.getInstance().isOwner();
        for (int type = 0; type < ITEMS.length; type++) {
            final int operation = type;
            View item = view.findViewById(ITEMS[type]);
            boolean shown = type == 0 ? seat == null
                    : type == 2 || type == 3 ? owner
                    : type == 6 || seat != null;
            item.setVisibility(shown ? View.VISIBLE : View.GONE);
            item.setOnClickListener(v -> {
                if (operationListener != null) {
                    operationListener.onOperate(operation);
                }
            });
        }
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
