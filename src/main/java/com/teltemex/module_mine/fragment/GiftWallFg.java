/*
 * Shows a three-column grid of gift-wall entries for a wall type and an optional user, loaded page
 * by page through the shared list-fragment base. Each successful page goes to the base class and
 * is also copied into the gifts list, which is emptied on page 1. A tapped cell can therefore open
 * a dialog over every gift loaded so far. A bus event carrying a Boolean switches the highLight
 * filter and reloads from the first page.
 */
package com.teltemex.module_mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_mine.GiftWallShowDialog;
import com.teltemex.module_mine.adapters.GiftWallAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftWallFg extends BaseListFragment {
    private int type = 0;
    private String userId = "";
    /**
     * Sent as the highLight request parameter; starts true and is replaced by each value posted on
     * the refresh bus channel.
     */
    private boolean highLight = true;

    /**
     * Holds all pages received since the last page-1 load, in order, and the click position is
     * used as an index into it.
     */
    private List<GiftWallItemBean> gifts = new ArrayList<>();

    @Override
    public BaseQuickAdapter getAdapter() {
        // A new GiftWallAdapter is built on each call.
        return newAdapter();
    }

    public static GiftWallFg newInstance(int type, String userId) {
        GiftWallFg giftWallFg = new GiftWallFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        giftWallFg.setArguments(bundle);
        return giftWallFg;
    }

    @Override
    protected void initArguments() {
        type = getArguments().getInt("type");
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView() {
        super.initView();
        LiveDataBus.get().with("LiveDataBus_REFRESH_GiftWall", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                highLight = aBoolean;
                // Resetting page to 1 makes the success handler clear gifts before adding the
                // fresh results.
                page = 1;
                loadData();
            }
        });
        ((GiftWallAdapter)adapter).setOnGiftClickListener(new GiftWallAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(GiftWallItemBean bean, int position) {
                GiftWallShowDialog giftWallShowDialog = new GiftWallShowDialog();
                giftWallShowDialog.show(getChildFragmentManager());
                // The dialog receives the tapped position together with the whole accumulated list
                // rather than the single bean.
                giftWallShowDialog.setData(position, gifts);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new GridSpacingItemDecoration(3, DensityUtil.dp2px(10.0F), false);
    }

    public GiftWallAdapter newAdapter() {
        return new GiftWallAdapter();
    }

    @Override
    public void loadData() {
        NetLogger.log("highLight : " + highLight);
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // The userId key is left out when the id is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("highLight", highLight);
        map.put("type", type);
        ApiProvider.mainApi().getWallGift(RequestBuilder.build(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((ApiResponse<List<GiftWallItemBean>>) t);
            }

            public void handleResponse(ApiResponse<List<GiftWallItemBean>> response) {
                // Example: page 1 returning nine gifts and page 2 returning six leave gifts with
                // fifteen entries; a later page-1 response starts again from empty.
                if (page == 1) {
                    gifts.clear();
                }
                gifts.addAll(response.getData());
                onLoadSuccess(page, response.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onLoadFailed(page);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
            }
        }));
    }
}
