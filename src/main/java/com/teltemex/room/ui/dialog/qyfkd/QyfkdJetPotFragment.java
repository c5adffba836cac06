/*
 * Shows one page of jackpot entries for a single island type in a three-column grid. Instances are
 * made through newInstance(), which stores the type in the arguments; initArguments() reads it
 * back before loadData() puts it in the request. Load-more is switched off on the refresh layout,
 * and after every request the adapter's load-more is marked as ended.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.LotteryJetPotBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.ui.adapter.HYJLJetPotAdapter;

import java.util.List;
import java.util.Map;

public class QyfkdJetPotFragment extends BaseListFragment {

    /**
     * Empty only until initArguments() copies the type from the arguments Bundle.
     */
    private String type = "";

    @Override
    public BaseQuickAdapter getAdapter() {
        return this.createAdapter();
    }

    /**
     * Stores the type under the "type" key, the same key initArguments() reads back.
     */
    public static QyfkdJetPotFragment newInstance(String type) {
        QyfkdJetPotFragment fragment = new QyfkdJetPotFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        // Relies on the Bundle set by newInstance(); a fragment built with the plain constructor
        // has no arguments here.
        this.type = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, the same count given to the spacing decoration below with a 10dp gap.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new GridSpacingItemDecoration(3, DensityUtil.dp2px(10.0F), false);
    }

    public HYJLJetPotAdapter createAdapter() {
        return new HYJLJetPotAdapter();
    }

    @Override
    public void loadData() {
        // Sends the base class's current page along with the type chosen in newInstance().
        Map<String, Object> request = new ArrayMap<>();
        request.put("page", page);
        request.put("type", type);
        ApiProvider.roomApi().getLotteryRates(RequestBuilder.build(request))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<LotteryJetPotBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<LotteryJetPotBean>> result) {
                        handleList(result);
                    }

                    public void handleList(ApiResponse<List<LotteryJetPotBean>> result) {
                        // Hands the page number and the returned list to the base class, which
                        // fills the adapter.
                        onLoadSuccess(page, result.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A failure reports the same page to the base class through onLoadFailed.
                        onLoadFailed(page);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after failure alike: it stops the loading state,
                        // and the following line ends the adapter's load-more.
                        finishLoading();
                        ((HYJLJetPotAdapter) adapter).getLoadMoreModule().loadMoreEnd();
                    }

                }));
    }
}
