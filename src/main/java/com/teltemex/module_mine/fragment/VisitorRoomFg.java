/*
 * Shows one page at a time of the visit records requested with type 2, in a vertical list. The
 * list base class owns the page counter and calls loadData. loadData sends the page and the type
 * through getVisitList. The observed reply then goes back into onLoadSuccess or onLoadFailed, and
 * in every case finishLoading follows. Apart from the type value and VisitorRoomAdapter, the code
 * matches VisitorMeFg and VisitorWhoFg.
 */
package com.teltemex.module_mine.fragment;

import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_mine.adapters.VisitorRoomAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

public class VisitorRoomFg extends BaseListFragment {
    @Override
    public BaseQuickAdapter getAdapter() {
        return createAdapter();
    }

    public static VisitorRoomFg newInstance() {
        return new VisitorRoomFg();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public VisitorRoomAdapter createAdapter() {
        return new VisitorRoomAdapter();
    }

    @Override
    public void loadData() {
        // The type value 2 is the only request parameter that differs from the two sibling
        // fragments; page comes from the base class.
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", page);
        param.put("type", 2);
        // Because the LiveData is observed with the view lifecycle owner, nothing is delivered
        // after the view is torn down.
        ApiProvider.mainApi().getVisitList(RequestBuilder.build(param)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // This is an unchecked cast: it expects the response to be an ApiResponse that
                // carries a list of VisitorItemBean.
                ApiResponse<List<VisitorItemBean>> result = (ApiResponse<List<VisitorItemBean>>) response;
                handleResponse(result);
            }

            void handleResponse(ApiResponse<List<VisitorItemBean>> result) {
                // Reports the data under the page value held at callback time, which may differ
                // from the one sent if page moved on.
                VisitorRoomFg.this.onLoadSuccess(VisitorRoomFg.this.page, result.getData());
            }

            @Override
            public void onFail(String message) {
                // Keeps the inherited failure handling before the page is marked as failed.
                super.onFail(message);
                VisitorRoomFg.this.onLoadFailed(VisitorRoomFg.this.page);
            }

            @Override
            public void onFinish() {
                // Called on both paths, so the loading indicator state is closed here whatever the
                // outcome.
                super.onFinish();
                VisitorRoomFg.this.finishLoading();
            }
        }));
    }
}
