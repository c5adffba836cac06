/*
 * Shows a paged friend list. The "index" extra picks its kind (0, 1 or 2), and that value is sent
 * as "type" with each getFriendList request. loadPage is the only loader: refresh and reload ask
 * for page 1, and load-more asks for currentPage. The response handler either replaces the
 * adapter's data or appends to it, then advances currentPage. onFinish stops both the refresh and
 * the load-more indicators, whichever one started the request.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.adapters.FriendAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class FriendAc extends BaseAc implements OnRefreshLoadMoreListener {

    @BindView(4647)
    RecyclerView recyclerView;

    @BindView(4727)
    SmartRefreshLayout smartRefreshLayout;


    @BindView(4214)
    FrameLayout flContent;

    private FriendAdapter adapter;

    /**
     * Set once from the extra, then given to the adapter and sent with every request.
     */
    private int type = 0;

    /**
     * Next page for load-more, counted from 1. After page n succeeds it becomes n + 1.
     */
    private int currentPage = 1;


    public static void start(Context context, int index){
        Intent intent = new Intent(context, FriendAc.class);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_friend;
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getIntExtra("index",0);

        // Any other value keeps the default title but still reaches the adapter and the requests.
        if(type == 0){
            setTitleText("");
        }else if(type == 1){
            setTitleText("");
        }else if(type == 2){
            setTitleText("");
        }

        adapter = new FriendAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // currentPage is still 1 here, so the first fetch is page 1.
        showLoading(recyclerView);
        loadPage(currentPage);
    }


    private void loadPage(int page) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("type", type);
        ApiProvider.mainApi().getFriendList(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        handleFriends((ApiResponse<List<FriendUserBean>>)data);
                    }

                    public void handleFriends(ApiResponse<List<FriendUserBean>> response) {
                        // Page 1 always replaces the list. For example, a refresh after three
                        // pages have loaded resets currentPage to 1, sets the new first page as
                        // the data, and then currentPage becomes 2.
                        if (page == 1) {
                            currentPage = 1;
                            // An empty first page shows the empty state and returns before the
                            // advance, so currentPage stays 1.
                            if(response.getData().size() == 0){
                                showEmpty();
                                return;
                            }else{
                                adapter.setData(response.getData());
                                showContent();
                            }

                        } else {
                            // An empty later page appends nothing but still moves currentPage
                            // forward.
                            adapter.addData(response.getData());
                        }
                        currentPage = page + 1;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both calls run every time, so one handler ends either gesture.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail(String desc) {
                        super.onFail(desc);
                        // Any failure, on the first page or a later one, switches to the error
                        // state.
                        showError();
                    }
                }));
    }


    @Override
    public void onReload() {
        loadPage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(1);
    }
}
