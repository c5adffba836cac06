/*
 * Bottom dialog listing a room's users with the admin flag set, paged through pull-to-refresh and
 * load-more. Each page is requested for the room held in RoomManager; page 1 replaces the list and
 * later pages append to it. Add and remove actions from the row adapter close the dialog and are
 * forwarded to the listener set by the caller.
 */
package com.teltemex.room;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.RoomUserListBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.ui.adapter.RoomManagerAdapter;
import com.teltemex.room.ui.dialog.RoomUserListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class RoomManagerListDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    /**
     * Outer receiver of add and remove actions; while it is null, row actions do nothing and the
     * dialog stays open.
     */
    private RoomUserListener listener;
    /**
     * Next page to request on load-more; it only advances after a successful response.
     */
    private int page = 1;
    private RoomManagerAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;

    SmartRefreshLayout refreshLayout;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void initView(View view) {
        adapter = new RoomManagerAdapter();
        adapter.setListener(new RoomUserListener() {
            @Override
            public void onUserAdded(RoomUserListBean item) {
                // Dismisses before forwarding, so the caller acts with the dialog already closed.
                if (listener != null) {
                    dismiss();
                    listener.onUserAdded(item);
                }
            }

            @Override
            public void onUserRemoved(RoomUserListBean item) {
                if (listener != null) {
                    dismiss();
                    listener.onUserRemoved(item);
                }
            }
        });
        recyclerView = view.findViewById(R.id.rvUsers);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText("");
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first page loads as soon as the view is built.
        loadUsers(1);
    }

    private void loadUsers(final int pageNumber) {
        Map<String, Object> map = new ArrayMap<>();
        // Reads the room id from RoomManager's room info, so that info must be set before the
        // dialog opens.
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("page", pageNumber);
        map.put("admin", true);
        ApiProvider.roomApi()
                .getRoomUserList(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RoomUserListBean>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<RoomUserListBean>> data) {

                        // Page 1 replaces the rows, so a refresh drops older pages; any other page
                        // appends.
                        if (pageNumber == 1) {
                            adapter.setList(data.getData());
                        } else {
                            adapter.addData(data.getData());
                        }
                        // Stores one past the page just loaded. The first load sets page to 2,
                        // load-more then asks for 2 and sets 3, and a refresh resets it to 2. A
                        // failed request leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        page = pageNumber;
                        page++;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped whatever started the load, since one
                        // listener handles refresh and load-more alike.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadUsers(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadUsers(1);
    }
}
