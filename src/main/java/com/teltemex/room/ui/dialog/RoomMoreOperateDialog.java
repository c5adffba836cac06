/*
 * Builds the room's "more" menu as a four-column grid whose items depend on the caller's standing
 * in RoomManager, and routes a tap back to the host through OperateListener. buildOperates reads
 * RoomManager once, when the view is built: a non-guest gets the management items, music also
 * shows for a guest on a seat, and the follow item's label and icon follow the room's current like
 * state. Each item carries one of the int type codes. onOperate closes the dialog first and then
 * turns that code into one listener call.
 */
package com.teltemex.room.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RoomOperateBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.RoomOperateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's "more" menu: a grid of the operations the user's role allows (owners and admins
 * manage the room, users on a seat play music); a tap hands the operation to the room.
 */
public class RoomMoreOperateDialog extends BaseBottomDialog {
    /**
     * buildOperates stores each code in its RoomOperateBean, and onOperate compares the int the
     * adapter hands back against them, so every code must stay distinct.
     */
    private static final int MUSIC = 1;
    private static final int VOICE_SETTING = 2;
    private static final int BLACK_LIST = 3;
    private static final int CLEAR_ROOM_CHARM = 4;
    private static final int CLEAR_ALL_CHARM = 5;
    private static final int CLEAR_PUBLIC_SCREEN = 6;
    private static final int GAME = 7;
    private static final int MANAGER_LIST = 8;
    private static final int SEND_RED_PACKET = 9;
    private static final int SHARE = 10;
    private static final int FOLLOW = 11;

    /**
     * Set by the host and may stay null; a tap then only closes the dialog.
     */
    private OperateListener operateListener;

    /**
     * The host implements these; the dialog calls one of them per tap, chosen by the type code in
     * onOperate.
     */
    public interface OperateListener {
        void onRoomModeChange(int type);

        void onMusic();

        void onReport();

        void onMinimize();

        void onVoiceSetting();

        void onBlackList();

        void onClearRoomCharm();

        void onLockRoom();

        void onRoomBackground();

        void onClearAllCharm();

        void onGiftEffectSwitch();

        void onPublicScreenSwitch();

        void onRoomNotice();

        void onMicQueue();

        void onGame();

        void onRoomTheme();

        void onRoomPassword();

        void onRoomHelp();

        void onManagerList();

        void onSendRedPacket();

        void onClearPublicScreen();

        void onShare();

        void onFeedback();

        void onFollowChange(boolean isFollow);

        void onRoomSetting();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_more_operate;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rvOperate);
        // With all eleven items (a non-guest) the four columns give rows of 4, 4 and 3; a guest
        // off the seats sees four items, one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        RoomOperateAdapter adapter = new RoomOperateAdapter();
        adapter.setList(buildOperates());
        // The adapter hands back the type code of the tapped item.
        adapter.setListener(this::onOperate);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order of the adds is the order on screen, and manage is simply "not a guest".
     */
    private List<RoomOperateBean> buildOperates() {
        RoomManager manager = RoomManager.getInstance();
        RoomInfo info = manager.getRoomInfo();
        boolean manage = !manager.isGuest();
        List<RoomOperateBean> list = new ArrayList<>();
        // Music is shown to managers and to a guest who sits on a seat.
        if (manage || manager.isSelfOnSeat()) {
            list.add(new RoomOperateBean("音乐", R.drawable.room_icon_op_music, MUSIC));
        }
        list.add(new RoomOperateBean("音效设置", R.drawable.room_icon_op_voice, VOICE_SETTING));
        if (manage) {
            list.add(new RoomOperateBean("黑名单", R.drawable.room_icon_op_black, BLACK_LIST));
            list.add(new RoomOperateBean("清除魅力", R.drawable.room_icon_op_charm, CLEAR_ROOM_CHARM));
            list.add(new RoomOperateBean("魅力清零", R.drawable.room_icon_op_allcharm, CLEAR_ALL_CHARM));
            list.add(new RoomOperateBean("清屏", R.drawable.room_icon_op_clear, CLEAR_PUBLIC_SCREEN));
            list.add(new RoomOperateBean("游戏", R.drawable.room_icon_op_game, GAME));
            list.add(new RoomOperateBean("管理员", R.drawable.room_icon_op_manager, MANAGER_LIST));
        }
        list.add(new RoomOperateBean("发红包", R.drawable.room_icon_op_redpack, SEND_RED_PACKET));
        list.add(new RoomOperateBean("分享", R.drawable.room_icon_op_share, SHARE));
        // Missing room info counts as not liked, so the item then offers to follow.
        boolean liked = info != null && info.isLike();
        list.add(new RoomOperateBean(liked ? "取消收藏" : "收藏", liked ? R.drawable.room_icon_op_unfollow : R.drawable.room_icon_op_follow, FOLLOW));
        return list;
    }

    private void onOperate(int type) {
        // Dismissing comes before the listener check, so a tap closes the dialog even with no
        // listener set.
        dismiss();
        if (operateListener == null) {
            return;
        }
        if (type == MUSIC) {
            operateListener.onMusic();
        } else if (type == VOICE_SETTING) {
            operateListener.onVoiceSetting();
        } else if (type == BLACK_LIST) {
            operateListener.onBlackList();
        } else if (type == CLEAR_ROOM_CHARM) {
            operateListener.onClearRoomCharm();
        } else if (type == CLEAR_ALL_CHARM) {
            operateListener.onClearAllCharm();
        } else if (type == CLEAR_PUBLIC_SCREEN) {
            operateListener.onClearPublicScreen();
        } else if (type == GAME) {
            operateListener.onGame();
        } else if (type == MANAGER_LIST) {
            operateListener.onManagerList();
        } else if (type == SEND_RED_PACKET) {
            operateListener.onSendRedPacket();
        } else if (type == SHARE) {
            operateListener.onShare();
        } else if (type == FOLLOW) {
            // The like state is read again at tap time and the opposite is asked for: not liked,
            // or no room info, gives onFollowChange(true).
            RoomInfo info = RoomManager.getInstance().getRoomInfo();
            operateListener.onFollowChange(info == null || !info.isLike());
        }
    }
}
