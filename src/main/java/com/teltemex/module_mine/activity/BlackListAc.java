/*
 * Lists blocked users in a RecyclerView fed by a quick adapter, and lets each row unblock its
 * user. initView shows the loading state and fetches the list. Pull-to-refresh and onReload fetch
 * it again. Each fetch replaces the whole adapter list and switches the page to empty, content or
 * error. Unblocking sends a request and, on success, removes only that row instead of reloading.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.BlackListItemBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * The users I have blocked (user/block-list); "remove" unblocks one (user/op-block).
 */
public class BlackListAc extends BaseAc {

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    FrameLayout flContent;

    /**
     * A new click listener is set on every bind and captures that bind's item, so a recycled row
     * always unblocks the user it currently shows.
     */
    private final BaseQuickAdapter<BlackListItemBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<BlackListItemBean, BaseViewHolder>(R.layout.item_black_list) {
                @Override
                protected void convert(BaseViewHolder holder, BlackListItemBean item) {
                    ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
                    holder.setText(R.id.tvNickName, item.getNickname());
                    holder.getView(R.id.tvRemove).setOnClickListener(v -> unblock(item));
                }
            };

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_black_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("黑名单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Paging is off and only refresh is used, because each fetch returns the full list in one
        // response.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> loadBlockList());
        // Shows the loading state over the list before the first request goes out.
        showLoading(recyclerView);
        loadBlockList();
    }

    /**
     * BaseAc's reload hook; it repeats the same fetch as a pull-to-refresh.
     */
    @Override
    public void onReload() {
        loadBlockList();
    }

    private void loadBlockList() {
        ApiProvider.mainApi().getBlockList(RequestBuilder.build(new ArrayMap<String, Object>())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<BlackListItemBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<BlackListItemBean>> response) {
                        // setList replaces the rows, so a refresh never duplicates them; e.g. 0
                        // entries clear the list and show the empty view, 3 entries replace the
                        // old rows and show content.
                        adapter.setList(response.getData());
                        if (response.getData().isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Any failure switches to the error view, even when rows were already
                        // shown.
                        showError();
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh indicator once the request ends.
                        smartRefreshLayout.finishRefresh();
                    }
                }));
    }

    private void unblock(BlackListItemBean item) {
        Map<String, Object> params = new ArrayMap<>();
        // block=false asks the server to lift the block rather than add one.
        params.put("block", false);
        params.put("", item.getUserId());
        ApiProvider.mainApi().opBlock(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Only the tapped row is removed; when it was the last one, the empty view
                        // replaces the list.
                        adapter.remove(item);
                        if (adapter.getData().isEmpty()) {
                            showEmpty();
                        }
                        ToastUtil.show(BlackListAc.this, "已移出黑名单");
                    }
                }));
    }
}
