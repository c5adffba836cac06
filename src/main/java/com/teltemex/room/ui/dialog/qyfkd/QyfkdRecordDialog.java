/*
 * Shows award records in a pageable list inside a bottom dialog. initView wires the list,
 * pull-to-refresh and load-more to this dialog and requests page 1. Refresh always asks for page 1
 * again, while load-more asks for the page stored in the page field. The response handler either
 * replaces the list (page 1) or appends to it and then advances page, and onFinish stops both the
 * refresh and load-more animations whatever the outcome.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.HYJLRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class QyfkdRecordDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private HYJLRecordAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * Next page to request on load-more. It is reset to 1 by any page-1 response and set to
     * pageIndex + 1 after a non-empty response.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_record;
    }

    @Override
    public void initView(View view) {
        adapter = new HYJLRecordAdapter();
        recyclerView = view.findViewById(R.id.rvRecord);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        emptyLayout = view.findViewById(R.id.flEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        loadRecords(1);
    }

    private void loadRecords(int pageIndex) {
        // Hidden at the start of every request and shown again only when page 1 comes back empty.
        emptyLayout.setVisibility(View.GONE);
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", pageIndex);
        // The type comes from AppConfig rather than from this dialog, so records follow whatever
        // that setting holds when each request is made.
        params.put("type", AppConfig.getFkdType());
        ApiProvider.roomApi().getLotteryAwardRecords(RequestBuilder.build(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<List<LotteryAwardRecordBean>> response) {
                // pageIndex is the captured argument, not the page field, so this branch reflects
                // which request the response belongs to.
                if (pageIndex == 1) {
                    page = 1;
                    // Re-enables load-more after a page-1 load, undoing any earlier no-more-data
                    // state.
                    refreshLayout.setNoMoreData(false);
                    if (response.getData().size() == 0) {
                        // The empty list is still set so that old rows are cleared before the
                        // empty view appears. Returning early leaves page at 1.
                        adapter.setList(response.getData());
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    adapter.setList(response.getData());
                } else {
                    if (response.getData().size() == 0) {
                        // An empty later page marks the end of the records and leaves page
                        // unchanged.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    adapter.addData((Collection) response.getData());
                }
                // Example: page 1 with rows sets page to 2. Load-more then requests page 2, and
                // rows there set page to 3.
                page = pageIndex + 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both are finished because this single callback serves refresh and load-more
                // requests alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRecords(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords(1);
    }

}
