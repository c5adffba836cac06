/*
 * Shows a red packet's total and the list of who opened it. initView reads the packId extra and
 * sends two independent requests with the same parameters: one fills the total text and the other
 * fills the adapter. Either request may finish first.
 */
package com.teltemex.room.activity;

import android.util.ArrayMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.RedPackDetailBean;
import com.teltemex.module_base.base_api.res_data.RedPackRevDetailBean;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.RedPackRevRecordAdapter;

import java.util.List;
import java.util.Map;

/**
 * Who opened a room red packet (extra packId) and how much each got.
 */
@Route(path = "/module_room/RoomRedPackRevDetail")
public class RoomRedPackRevDetailAc extends BaseAc {

    @Override
    protected int getLayoutId() {
        return R.layout.room_ac_red_pack_detail;
    }

    @Override
    public void initView() {
        super.initView();
        TextView totalView = findViewById(R.id.tvTotal);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RedPackRevRecordAdapter adapter = new RedPackRevRecordAdapter();
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new ArrayMap<>();
        // The intent extra packId is sent under the key packageId, and the same map serves both
        // requests below.
        params.put("packageId", getIntent().getStringExtra("packId"));
        ApiProvider.roomApi().getRoomRedPackDetail(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RedPackDetailBean>>() {
            @Override
            public void onSuccess(ApiResponse<RedPackDetailBean> response) {
                // Example: a total of 500 shows as 500钻石.
                totalView.setText(response.getData().getTotalCoin() + "钻石");
            }
        }));
        ApiProvider.roomApi().getRoomRedPackOpenList(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RedPackRevDetailBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RedPackRevDetailBean>> response) {
                // The open list replaces the adapter's data as a whole.
                adapter.setList(response.getData());
            }
        }));
    }
}
