/*
 * Shows a paged vertical list of rooms and a horizontal row of recommended rooms inside a
 * pull-to-refresh layout. initView sets up both RecyclerViews, makes the first request for each
 * list, and registers the refresh and load-more listeners. The field page is shared between
 * loadRooms and its callback. Each request sends the current value, and the success handler uses
 * it to choose between replacing and appending before it advances it. Refresh resets page to 1 and
 * reloads both lists, while load-more only fetches the next page of the main list.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.adapters.HomeRoomAdapter;
import com.teltemex.module_home.adapters.RecommandRoomListAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class HotRoomFg extends BaseFg {


    @BindView(R2.id.rvRecommandRoom)
    RecyclerView rvRecommandRoom;
    @BindView(R2.id.rvRoom)
    RecyclerView rvRoom;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private RecommandRoomListAdapter recommendAdapter;
    private HomeRoomAdapter roomAdapter;

    /**
     * Next page number to request. It starts at 1 and is incremented only inside the success
     * handler, so a request that never reaches onSuccess leaves it unchanged and the same page is
     * asked for again on the next load-more.
     */
    private int page = 1;

    @Override
    protected void initView() {
        super.initView();
        recommendAdapter = new RecommandRoomListAdapter();
        roomAdapter = new HomeRoomAdapter();
        rvRoom.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvRoom.setAdapter(roomAdapter);
        // Results reach the adapters through LiveData observers tied to the view lifecycle, so
        // starting a load before the recommend adapter is attached does not affect where its data
        // ends up.
        loadRooms();
        rvRecommandRoom.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvRecommandRoom.setAdapter(recommendAdapter);
        loadRecommendRooms();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before loadRooms makes the response take the setList branch, so a
                // refresh replaces the list instead of appending to it.
                page = 1;
                loadRooms();
                loadRecommendRooms();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadRooms();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_room_hot;
    }


    private void loadRooms() {
        Map<String, Object> map = new ArrayMap<>();
        // The room list is always requested with type -1; only page changes between calls.
        map.put("type", -1);
        map.put("page", page);
        // Observing with getViewLifecycleOwner ties delivery to this fragment's view, so callbacks
        // stop once that view is destroyed.
        ApiProvider.roomApi().getRoomList(RequestBuilder.build(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleRooms((ApiResponse) o);
            }

            private void handleRooms(ApiResponse<List<RoomItemInfo>> response) {
                // Page 1 replaces the list and later pages append. Example: a refresh sets page to
                // 1, setList runs, and page becomes 2. The next load-more appends page 2, and page
                // becomes 3.
                if (page == 1) {
                    roomAdapter.setList(response.getData());
                } else {
                    roomAdapter.addData(response.getData());
                }
                page++;
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // loadRooms does not record whether initView, refresh or load-more started it, so
                // both indicators are finished and whichever one is active stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }));
    }


    private void loadRecommendRooms() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiProvider.roomApi().getRecommendRooms(RequestBuilder.build(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleRecommendRooms((ApiResponse) o);
            }

            private void handleRecommendRooms(ApiResponse<List<RoomItemInfo>> response) {
                // An empty recommendation response leaves the previously shown items in place
                // instead of clearing the row.
                if (response.getData().size() > 0) {
                    recommendAdapter.setList(response.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


}
