/*
 * Shows a paged, pull-to-refresh list of friend users of one list type, fetched from the main API.
 * Refresh, reload and the first lazy load request page 1 and replace the adapter's data, while
 * load-more requests nextPage and appends. Each non-empty success advances nextPage, and every
 * finished request stops both the refresh and load-more indicators. The type comes from the
 * fragment arguments and is sent with every page request.
 */
package com.teltemex.module_mine.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_base.base_fg.BaseLazyFg;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_mine.adapters.FriendAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class FriendFg extends BaseLazyFg implements OnRefreshLoadMoreListener {

    private int listType = 0;
    private int nextPage = 1;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.flContent)
    FrameLayout flContent;

    private FriendAdapter adapter;


    public static FriendFg newInstance(int type) {
        FriendFg fg = new FriendFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView() {
        // Arguments must be present, as newInstance sets them; a fragment built any other way
        // would fail here.
        listType = getArguments().getInt("type");
        adapter = new FriendAdapter(listType);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Requests one page and routes the result through the callback below. The observer is tied to
     * the view lifecycle, so it stops delivering once the view is destroyed.
     */
    private void loadData(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("type", listType);
        ApiProvider.mainApi().getFriendList(RequestBuilder.build(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((ApiResponse<List<FriendUserBean>>) t);
            }

            public void handleResponse(ApiResponse<List<FriendUserBean>> response) {
                // For page 1, an empty result shows the empty state and returns before the
                // increment, leaving nextPage at 1; otherwise the list is replaced. Example: page
                // 1 with ten friends sets nextPage to 2, then a load-more fetches page 2 and sets
                // it to 3.
                if (page == 1) {
                    nextPage = 1;
                    if (response.getData().size() == 0) {
                        showEmpty();
                        return;
                    } else {
                        adapter.setList(response.getData());
                        showContent();
                    }
                } else {
                    adapter.addData(response.getData());
                }
                nextPage = page + 1;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(nextPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(1);
    }

    @Override
    public void onReload() {
        loadData(1);
    }

    @Override
    public void onLazyLoad() {
        // nextPage is still 1 on the first lazy load, so this fetches the first page after showing
        // the loading state.
        showLoading(recyclerView);
        loadData(nextPage);
    }
}
