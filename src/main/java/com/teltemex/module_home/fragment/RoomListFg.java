/*
 * Shows a paged, refreshable room list for one room type passed in through newInstance. The first
 * load comes from onLazyLoad, pull-to-refresh asks for page 1 again, and load-more asks for
 * nextPage. loadRooms replaces the list for page 1 or appends for later pages, advances nextPage
 * on success, and switches the base fragment between content, empty and error states.
 */
package com.teltemex.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_fg.BaseLazyFg;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.adapters.HomeRoomAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RoomListFg extends BaseLazyFg implements OnRefreshLoadMoreListener  {
    /**
     * Read from the arguments in initView and sent as "type" with every request; 0 until then.
     */
    private int roomType = 0;
    private HomeRoomAdapter roomAdapter;
    /**
     * Stores the type under "type" in the arguments, where initView reads it back. A fragment
     * created some other way has no arguments, and getArguments() would be null in initView.
     */
    public static RoomListFg newInstance(int type){
        RoomListFg fg = new RoomListFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fg.setArguments(bundle);
        return fg;
    }

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.flContent)
    FrameLayout flContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_room_list;
    }

    @Override
    protected void initView() {
        super.initView();
        roomType = getArguments().getInt("type");
        roomAdapter = new HomeRoomAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(roomAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Page the next load-more requests. With items on each page: page 1 succeeds and nextPage
     * becomes 2, then page 2 appends and it becomes 3. An empty page 1 returns early and leaves it
     * at 1, and a failure leaves it unchanged.
     */
    private int nextPage = 1;
    private void loadRooms(int page){
        Map<String, Object> params = new ArrayMap<>();
        params.put("type",roomType);
        params.put("page",page);
        ApiProvider.roomApi().getRoomList(RequestBuilder.build(params))
                .observe(getViewLifecycleOwner(),new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RoomItemInfo>> response) {
                        bindRooms(response);
                    }

                    private void bindRooms(ApiResponse<List<RoomItemInfo>> response) {
                        // Page 1 resets nextPage first, so when that page is empty the early
                        // return leaves it at 1 and skips the advance below.
                        if(page == 1){
                            nextPage = 1;
                            if(response.getData().size()==0){
                                showEmpty();
                                return;
                            }
                            roomAdapter.setList(response.getData());
                            showContent();
                        }else {
                            roomAdapter.addData((Collection<RoomItemInfo>) response.getData());
                            showContent();
                        }
                        nextPage = page + 1;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are closed because the request may have been started by
                        // either a refresh or a load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        showError();
                    }
                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRooms(nextPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRooms(1);
    }

    @Override
    public void onLazyLoad() {
        loadRooms(1);
    }

    @Override
    protected String getEmptyText() {
        // Type -2 gets its own empty-state text; every other type uses the base text.
        if(roomType == -2){
            return "暂无收藏内容";
        }
        return super.getEmptyText();
    }


    @Override
    public void onReload() {
        // Shows the loading state over the list and retries nextPage, which is still 1 after a
        // failed first load.
        showLoading(recyclerView);
        loadRooms(nextPage);
    }
}
