/*
 * A paged feed list for one userId. initView wires the refresh and load-more gestures and the row
 * actions, shows the loading state and asks for page 1. loadPage remembers the page it sent; on
 * success it replaces or appends rows and only then advances page. A successful like sets page
 * back to 1 and calls loadPage again. page is shared by every request path, so if it is reset
 * while a later page is in flight, that response is dropped.
 */
package com.teltemex.module_home.pyq;

import android.util.ArrayMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FindBean;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.HeartMeView;
import com.teltemex.module_base.widget.HeartView;
import com.teltemex.module_home.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * Paged list of one user's feeds (a profile's 全部) with pull-to-refresh and load-more; a row opens
 * the feed's detail.
 */
@Route(path = "/module_home/feed")
public class FeedListAc extends BaseAc {
    @Autowired
    String userId;

    private SmartRefreshLayout smartRefreshLayout;
    private FindChildAdapter adapter;
    /**
     * The next page to request. It advances only after a successful load.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Refresh starts again from page 1. Load more just sends the current page, which already
        // points past the last one loaded.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPage();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());
        // Type 0 limits each entry's text to three lines.
        adapter = new FindChildAdapter(0);
        adapter.setActionListener(new FindChildAdapter.FeedActionListener() {
            @Override
            public void onItemClick(FindBean entity) {
                PyqDetailsActivity.start(FeedListAc.this, String.valueOf(entity.getFeedId()));
            }

            @Override
            public void onAvatarClick(String userId) {
            }

            @Override
            public void onLikeClick(FindBean bean, HeartMeView heartMeView, HeartView heartView, TextView likeTextView) {
                likeFeed(bean.getFeedId());
            }

            @Override
            public void onRoomClick(String roomId) {
                RoomManager.getInstance().joinRoom(FeedListAc.this, roomId);
            }

            @Override
            public void onUserClick(String userId) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
        params.put("userId", userId);
        params.put("page", page);
        final int requestedPage = page;
        ApiProvider.feedApi().getFeedList(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<FindBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FindBean>> response) {
                        // Example: page 3 is in flight when a refresh sets page to 1. The page 3
                        // response arrives with requestedPage 3 != 1 and is ignored, so it is not
                        // appended to the fresh list.
                        if (requestedPage != page) {
                            return;
                        }
                        if (page == 1) {
                            // An empty first page shows the empty state and returns before the
                            // increment, so page stays 1.
                            if (response.getData().isEmpty()) {
                                showEmpty();
                                return;
                            }
                            adapter.setList(response.getData());
                            showContent();
                        } else {
                            adapter.addData(response.getData());
                        }
                        // page advances only here, so a failed request is retried with the same
                        // page number.
                        page += 1;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Only a failed first page switches to the error state. A failed later
                        // page keeps the rows already shown.
                        if (requestedPage == 1) {
                            showError();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped, since either gesture may have started this
                        // request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }

    /** Likes the feed (or takes the like back); the list reloads with the new count. */
    private void likeFeed(int feedId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        ApiProvider.feedApi().likeFeed(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Setting page to 1 before loadPage makes the success handler replace the
                        // list with the first page only. Rows from later pages disappear until
                        // they are loaded again. The Boolean in the response is not read.
                        page = 1;
                        loadPage();
                    }
                }));
    }
}
