/*
 * Right-side room panel that lists recommended rooms and offers close, minimize and settings
 * actions for the current room. initView wires the buttons to a RoomActions listener supplied
 * through setRoomActionListener. A tap on a recommended room is forwarded to enterRoom with that
 * room's id. The recommendation list is requested once while the view is built and is put into the
 * adapter when the response arrives. Whether the settings entry is visible is decided from
 * RoomManager's room info at view creation and is not re-evaluated later.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_dialog.BaseRightDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.listener.RoomActions;
import com.teltemex.room.ui.adapter.RightRecommandRoomAdapter;

import java.util.List;
import java.util.Map;

public class CloseRoomDialog extends BaseRightDialog {
    private TextView closeRoomView, smallRoomView, settingRoomView;
    private FrameLayout contentFrame;
    /**
     * Receives close, minimize and enter-room requests. The click handlers call it without a null
     * check, so it has to be set before the user can tap anything.
     */
    private RoomActions roomActionListener;
    private RecyclerView recommendRoomList;
    private RightRecommandRoomAdapter recommendRoomAdapter;

    public void setRoomActionListener(RoomActions roomActionListener) {
        this.roomActionListener = roomActionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_top_close;
    }

    @Override
    public void initView(View view) {
        // Binds the base module's status bar spacer view to this dialog and switches the status
        // bar to dark icons.
        ImmersionBar.with(this).statusBarView(com.teltemex.module_base.R.id.statusBarView).statusBarDarkFont(true).init();
        recommendRoomAdapter = new RightRecommandRoomAdapter();
        recommendRoomAdapter.setListener(new RightRecommandRoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClicked(String roomId) {
                roomActionListener.enterRoom(roomId);
            }
        });
        recommendRoomList = view.findViewById(R.id.rvRecommandRoom);
        recommendRoomList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recommendRoomList.setAdapter(recommendRoomAdapter);
        // The request starts before the remaining views are looked up. Its result arrives
        // asynchronously and only touches the adapter created above.
        loadRecommendRooms();
        closeRoomView = view.findViewById(R.id.tvCloseRoom);
        smallRoomView = view.findViewById(R.id.tvSmallRoom);
        settingRoomView = view.findViewById(R.id.tvSettingRoom);
        contentFrame = view.findViewById(R.id.flContent);
        // The settings entry is hidden when there is no current room or the role is 2, and shown
        // for any other role. Example: role 1 gives VISIBLE, role 2 gives GONE.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            settingRoomView.setVisibility(View.GONE);
        } else {
            if (RoomManager.getInstance().getRoomInfo().getRole() != 2) {
                settingRoomView.setVisibility(View.VISIBLE);
            } else {
                settingRoomView.setVisibility(View.GONE);
            }
        }
        closeRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                roomActionListener.closeRoom();
            }
        });
        // Tapping the frame around the panel content only dismisses the dialog and triggers no
        // room action.
        contentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                dismiss();
            }
        });
        smallRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                roomActionListener.minimizeRoom();
            }
        });
        //进入房间设置页
        settingRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // The dialog is dismissed before navigating, so it is gone when the settings
                // screen opens.
                dismiss();
                //进入房间设置页
                RouteNavigator.goRoomSetting();
            }
        });
    }

    /**
     * Requests page 1 of recommended rooms with type -1, and only that page. The observer is bound
     * to the view lifecycle owner, so a response that arrives after the view is destroyed is not
     * delivered.
     */
    private void loadRecommendRooms() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", -1);
        params.put("page", 1);
        ApiProvider.roomApi().getRecommendRooms(RequestBuilder.build(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {

            @Override
            public void onSuccess(Object res) {
                // The callback receives an untyped result. It is cast to a raw ApiResponse and
                // handed to a typed helper, an unchecked conversion that assumes the payload is a
                // list of RoomItemInfo.
                handleRooms((ApiResponse) res);
            }

            public void handleRooms(ApiResponse<List<RoomItemInfo>> res) {
                // Replaces the adapter's whole list with the response data.
                recommendRoomAdapter.setList(res.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
