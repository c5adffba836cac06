/*
 * A bottom dialog that pages through the current room's blacklist and lets each entry be
 * unblocked. Pull-to-refresh reloads page 1 and replaces the list; load-more asks for the stored
 * next page and appends it. page only moves forward after a successful response. Unblocking calls
 * the block operation with opType 0 and removes the entry once that call succeeds.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.BlackListItemBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.RoomBlackListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The room's blacklist, paged; a user's button takes them off it (they may come in again).
 */
public class RoomBlackListDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private final RoomBlackListAdapter adapter = new RoomBlackListAdapter();
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to load. It starts at 1 and becomes the loaded page plus one after each
     * success. Example: page 1 loads and page becomes 2; load-more fetches page 2 and page becomes
     * 3; a refresh sets it back to 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText("黑名单");
        RecyclerView recyclerView = view.findViewById(R.id.rvUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this::unblock);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first page loads as soon as the view is built.
        loadList(1);
    }

    private void loadList(int pageNumber) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        map.put("page", pageNumber);
        ApiProvider.roomApi().getRoomBlockList(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<BlackListItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BlackListItemBean>> response) {
                // Page 1 replaces the list, so a refresh drops entries from earlier pages; later
                // pages are appended.
                if (pageNumber == 1) {
                    adapter.setList(response.getData());
                } else {
                    adapter.addData(response.getData());
                }
                // page is set only on success, so a failed load-more is retried with the same
                // page.
                page = pageNumber + 1;
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped, because one callback serves refresh and load-more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    private void unblock(BlackListItemBean item) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        // The block operation is called with opType 0 for this user in the current room.
        map.put("opType", 0);
        map.put("userId", item.getUserId());
        ApiProvider.roomApi().operateRoomBlock(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                // The entry leaves the list only after the call succeeds, and page is not adjusted
                // for the removed row.
                adapter.remove(item);
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadList(1);
    }
}
