/*
 * A lazily loaded, paged list of gift records. initView reads the type and creates the adapter. It
 * wires pull to refresh to load(1) and load more to load(page + 1); the first load waits for
 * onLazyLoad. load posts the type and the requested page. On success it replaces the data for page
 * 1 or appends for later pages, then records the page and sets the no-more flag.
 */
package com.teltemex.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.GiftHistroyBean;
import com.teltemex.module_base.base_fg.BaseLazyFg;
import com.teltemex.module_home.R;
import com.teltemex.module_home.adapters.GiftHistoryAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * One page of GiftHistoryAc: the gifts received (type 0) or sent (type 1), newest first, paged
 * from gift/records with pull to refresh and load more.
 */
public class GiftHistoryFg extends BaseLazyFg {
    private int type;
    /**
     * The last page that loaded successfully. It changes only in onSuccess.
     */
    private int page = 1;
    private GiftHistoryAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    public static GiftHistoryFg newInstance(int type) {
        GiftHistoryFg fragment = new GiftHistoryFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        adapter = new GiftHistoryAdapter(type);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = getView().findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Load more asks for one page past the last successful one. If page 2 loaded and the
        // request for page 3 fails, page stays 2, so the next attempt asks for 3 again.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    public void onLazyLoad() {
        load(1);
    }

    @Override
    public void onReload() {
        showLoading(null);
        load(1);
    }

    private void load(int requested) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("page", requested);
        ApiProvider.mainApi().getGiftRecords(RequestBuilder.build(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<GiftHistroyBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<GiftHistroyBean>> response) {
                        List<GiftHistroyBean> records = response.getData();
                        page = requested;
                        if (requested == 1) {
                            adapter.setData(records);
                            // Only the first page decides between the empty and content states;
                            // later pages just append.
                            if (records.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                        } else {
                            adapter.appendData(records);
                        }
                        // An empty page turns load more off. Any non-empty page, including a fresh
                        // page 1 after a refresh, turns it back on.
                        refreshLayout.setNoMoreData(records.isEmpty());
                    }

                    @Override
                    public void onFail(String msg) {
                        // The error state shows only when the first page fails with nothing
                        // already listed. A failed refresh keeps the old rows.
                        if (requested == 1 && adapter.getItemCount() == 0) {
                            showError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are stopped, whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }));
    }
}
