/*
 * Activity at the route /module_home/feed/notify that lists feed notifications page by page, with
 * pull-to-refresh and load-more. page holds the next page to request: refresh and onReload reset
 * it to 1, load-more keeps it, and only a successful response advances it. The first page replaces
 * the adapter's data and switches the screen from loading to content, or to the empty view when it
 * has no items. Later pages are appended.
 */
package com.teltemex.module_home.pyq;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FeedNotifyListBean;
import com.teltemex.module_home.R;
import com.teltemex.module_home.adapters.FeedNotifyListAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

@Route(path = "/module_home/feed/notify")
public class FeedNotifyListAc extends BaseAc {
    @BindView(4660)
    RecyclerView recyclerView;
    @BindView(4749)
    SmartRefreshLayout smartRefreshLayout;

    private FeedNotifyListAdapter adapter;
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadPage();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        adapter = new FeedNotifyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading state is shown before the first request; the first page's response then
        // replaces it with content, the empty view or the error view.
        showLoading(recyclerView);
        loadPage();
    }

    @Override
    public void onReload() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        // Captured so the callback can tell whether page was reset while this request was in
        // flight.
        final int requestedPage = page;
        ApiProvider.feedApi().getFeedNotifyList(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<ApiResponse<List<FeedNotifyListBean>>>(new ApiCallback<ApiResponse<List<FeedNotifyListBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FeedNotifyListBean>> response) {
                        // Drops stale responses. Example: a page 3 load-more is pending and the
                        // user refreshes, so page becomes 1. The page 3 result then arrives with
                        // requestedPage 3 and is ignored instead of being appended to the
                        // refreshed list.
                        if (requestedPage != page) {
                            return;
                        }
                        if (page == 1) {
                            // An empty first page returns before page is advanced, so page stays
                            // 1.
                            if (response.getData().size() == 0) {
                                showEmpty();
                                return;
                            }
                            adapter.setNewInstance(response.getData());
                            showContent();
                        }else {
                            adapter.addData(response.getData());
                        }
                        page += 1;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Only a failed first page shows the error view. A failed later page keeps
                        // the list, and because page was not advanced, the next load-more asks for
                        // the same page again.
                        if (requestedPage == 1) {
                            showError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both finish calls are made because the same loader serves both refresh
                        // and load-more, and the callback does not know which one started it.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }
}
