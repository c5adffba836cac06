/*
 * Shows confession gifts in a single list. initView sets the title, binds each ExpressItemBean to
 * an item_gift_history row and sends one request with no extra parameters. When that request
 * succeeds, the response list replaces the adapter's data. There is no paging or refresh, so the
 * list is loaded once per initView.
 */
package com.teltemex.module_home.confession;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.ExpressItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_home.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;

/**
 * The confession wall: every confession gift (gift/love-list), newest first.
 */
public class ExpressRecordActivity extends BaseAc {

    /**
     * A plain launcher that passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExpressRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("表白墙");
        BaseQuickAdapter<ExpressItemBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<ExpressItemBean, BaseViewHolder>(R.layout.item_gift_history) {
                    @Override
                    protected void convert(BaseViewHolder holder, ExpressItemBean item) {
                        // The row reads as the sender, 向, the receiver, 表白： and then the message.
                        // The gift's name goes in the tvNum field.
                        holder.setText(R.id.tvContent, item.getFromNickname() + " 向 " + item.getToNickname() + " 表白：" + item.getText());
                        holder.setText(R.id.tvNum, item.getGiftName());
                        holder.setText(R.id.tvTime, TimeUtil.formatHistoryTime(item.getCreateTime()));
                        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivGiftIcon), item.getGiftIcon());
                    }
                };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The observer is bound to this activity, so the callback runs only while the activity is
        // active. Only success is handled here, and a failed request leaves the list unchanged.
        ApiProvider.giftApi().getLoveList(RequestBuilder.build(new ArrayMap<>())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<ExpressItemBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ExpressItemBean>> response) {
                        // setList replaces the whole list with the response rather than appending
                        // to it.
                        adapter.setList(response.getData());
                    }
                }));
    }
}
