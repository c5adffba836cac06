/*
 * Reuses the room-user list layout as a one-page list of blind-date rooms. It retitles the layout,
 * switches off pull-to-refresh, loads page 1 of the room list for category BLIND_DATE, and joins
 * whichever room the user taps, closing the dialog first.
 */
package com.teltemex.room.ui.dialog.qtgh;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.RightRecommandRoomAdapter;

import java.util.List;
import java.util.Map;

/**
 * 情投意合: the open blind-date rooms; a tap goes into one.
 */
public class QtghHomeDialog extends BaseBottomDialog {
    /** Room category of the blind-date rooms (room/list type). */
    private static final int BLIND_DATE = 4;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText("情投意合");
        // Only page 1 is ever loaded and there is no reload handler, so pull-to-refresh is turned
        // off.
        view.findViewById(R.id.smartRefreshLayout).setEnabled(false);
        RecyclerView recyclerView = view.findViewById(R.id.rvUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RightRecommandRoomAdapter adapter = new RightRecommandRoomAdapter();
        // The adapter hands back the tapped room's id; the dialog closes and RoomManager joins
        // that room from the host activity.
        adapter.setListener(roomId -> {
            dismiss();
            RoomManager.getInstance().joinRoom(requireActivity(), roomId);
        });
        recyclerView.setAdapter(adapter);
        // The request carries the room category and page number only.
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", BLIND_DATE);
        map.put("page", 1);
        // The dialog is the lifecycle owner, so the answer is delivered only while it is active
        // and the observer goes away with it.
        ApiProvider.roomApi().getRoomList(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RoomItemInfo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RoomItemInfo>> response) {
                // Only success fills the list; on any error it stays empty.
                adapter.setList(response.getData());
            }
        }));
    }
}
