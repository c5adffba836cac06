/*
 * Shows the rooms of one family in a paged list with pull-to-refresh and load-more. start passes
 * the family id through the intent, initViews reads it and wires the refresh layout, and loadData
 * posts the family id with the shared page counter. The success callback replaces the list on page
 * 1 and appends otherwise, then advances the counter; onFinish stops both spinners.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FamilyRoomBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FamilyRoomActivity extends BaseAc {

    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    FamilyRoomAdapter adapter;

    public static final String FAMILY_ID_KEY = "FAMILY_ID";

    private String familyId = "";

    /**
     * Next page to request. Refresh resets it to 1 and only a successful load increments it, so a
     * failed load-more asks for the same page again. Example: the first load asks for page 1 and
     * leaves 2, load-more asks for 2 and leaves 3, refresh asks for 1 again.
     */
    private int page = 1;

    public static void start(Context context, String familyId) {
        Intent in = new Intent(context, FamilyRoomActivity.class);
        in.putExtra(FAMILY_ID_KEY, familyId);
        context.startActivity(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initViews() {
        // Replaces the empty default with the id that start put in the intent.
        familyId = getIntent().getStringExtra(FAMILY_ID_KEY);

        adapter = new FamilyRoomAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Leaves page alone and continues from the value the last success left.
                loadData();
            }
        });

        // Initial load, which asks for page 1.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("page", page);

        ApiProvider.familyApi().getFamilyRooms(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((ApiResponse<List<FamilyRoomBean>>) data);
            }

            public void handleResponse(ApiResponse<List<FamilyRoomBean>> data) {
                // page is read when the response arrives, so it still holds the number that was
                // requested.
                if (page == 1) {
                    adapter.setList(data.getData());
                } else {
                    adapter.addData(data.getData());
                }
                page++;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

        }));
    }
}
