/*
 * A bottom dialog that lists charm-value entries for one user in one room. initView builds the
 * list and its adapter, and loadCharmList fetches the entries for a room and user pair and puts
 * them into that adapter.
 */
package com.teltemex.room.activity;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.CharmValueListItem;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.CharmValueListAdapter;
import com.teltemex.room.R;

import java.util.List;
import java.util.Map;

/**
 * Who gave the charm of a seat's user in the room, most first.
 */
public class CharmValueListDialog extends BaseBottomDialog {
    /**
     * Created in initView. loadCharmList's callback writes into it, so initView must have run
     * before a response arrives.
     */
    private CharmValueListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_charm_list;
    }

    @Override
    public void initView(View view) {
        adapter = new CharmValueListAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.rvCharm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void loadCharmList(String roomId, String userId) {
        // The two ids are sent as the request parameters roomId and userId.
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        // The dialog is the lifecycle owner, so the result is delivered only while the dialog is
        // active.
        ApiProvider.roomApi().getSeatCharmValueDetail(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<CharmValueListItem>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<CharmValueListItem>> response) {
                        // Each successful response replaces the whole list instead of appending to
                        // it.
                        adapter.setList(response.getData());
                    }
                }));
    }
}
