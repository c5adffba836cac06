/*
 * A ranked list page whose paging is driven by BaseListFragment. newInstance stores the rank type
 * in the arguments, and initArguments copies it into rankType; getAdapter and loadData both use
 * it. loadData sends the type with the inherited page number and hands the result back through
 * onLoadSuccess, onLoadFailed and finishLoading.
 */
package com.teltemex.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamousPeoplesBean;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_home.adapters.FamousPeoplesAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * One page of FamousPeoplesActivity: 0 红人堂 (most charm received), 1 富豪堂 (most wealth sent),
 * paged from rank/famous.
 */
public class FamousPeoplesFg extends BaseListFragment {
    /**
     * Read from the arguments. getAdapter uses it, so initArguments has to run before the adapter
     * is created.
     */
    private int rankType;

    public static FamousPeoplesFg newInstance(int rankType) {
        FamousPeoplesFg fragment = new FamousPeoplesFg();
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        rankType = getArguments().getInt("rankType");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FamousPeoplesAdapter(rankType);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // No item decoration is supplied for these rows.
        return null;
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", rankType);
        // page is inherited. The callbacks read it again when the response arrives, so they pass
        // on whatever value it holds at that moment, which may differ from the one sent here.
        params.put("page", page);
        ApiProvider.rankApi().getFamousPeoples(RequestBuilder.build(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<FamousPeoplesBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FamousPeoplesBean>> response) {
                        onLoadSuccess(page, response.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        onLoadFailed(page);
                    }

                    @Override
                    public void onFinish() {
                        finishLoading();
                    }
                }));
    }
}
