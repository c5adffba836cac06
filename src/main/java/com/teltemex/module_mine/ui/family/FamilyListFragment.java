/*
 * Each instance shows one family ranking, picked by the index argument that newInstance stores and
 * initArguments reads back. loadData posts that type together with the inherited page field. The
 * outcome goes back to the base list fragment through onLoadSuccess, onLoadFailed and
 * finishLoading.
 */
package com.teltemex.module_mine.ui.family;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamilyRankBean;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * One family ranking (family/rank): index 0 is this month's, 1 the all-time one. A tap opens the
 * family's centre.
 */
public class FamilyListFragment extends BaseListFragment {

    private int index;

    public static Fragment newInstance(int index) {
        FamilyListFragment fragment = new FamilyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        // Works only for instances built by newInstance; without arguments, getArguments returns
        // null here.
        index = getArguments().getInt("index");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        FamilyListAdapter familyAdapter = new FamilyListAdapter();
        familyAdapter.setListener(new FamilyListAdapter.FamilyClickListener() {
            @Override
            public void onFamilyClick(FamilyRankBean data) {
                // Opens the member-facing FamilyCenterActivity, not the admin centre, with the
                // ranked family's id.
                FamilyCenterActivity.start(context, data.getFamilyId());
            }

            @Override
            public void onFamilyLongClick(FamilyRankBean data) {
            }
        });
        return familyAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Returning null means no divider is added between rows.
        return null;
    }

    @Override
    public void loadData() {
        // The page is captured before the request is sent, so each callback reports the page that
        // was asked for even if page changes while the request is running.
        int requested = page;
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", index);
        params.put("page", requested);
        // Observing with the view lifecycle owner ties delivery to the fragment's view rather than
        // the fragment, so results are not handled after the view is destroyed.
        ApiProvider.familyApi().getFamilyRank(RequestBuilder.build(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<FamilyRankBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FamilyRankBean>> response) {
                        onLoadSuccess(requested, response.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        onLoadFailed(requested);
                    }

                    @Override
                    public void onFinish() {
                        // The loading state is ended in onFinish rather than in both onSuccess and
                        // onFail.
                        finishLoading();
                    }
                }));
    }
}
