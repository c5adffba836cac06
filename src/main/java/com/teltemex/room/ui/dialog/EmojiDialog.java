/*
 * Bottom sheet showing a five-column grid of emojis fetched from the config API. Choosing an emoji
 * dismisses the sheet, sends the emoji through ImChatManager, and then reports it to an optional
 * EmojiSelectListener together with a random index. Ids 1 and 2 are sent as interaction emojis
 * carrying a random result. Every other id is sent as emoji text built from the item's url.
 * Pull-to-refresh reloads the whole list. Load-more is disabled, but onLoadMore would also do a
 * full reload.
 */
package com.teltemex.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.EmojiAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 表情列表
 */
public class EmojiDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private EmojiAdapter emojiAdapter;
    /**
     * Optional; it is null-checked before each call.
     */
    private EmojiSelectListener emojiSelectListener;

    public void setEmojiSelectListener(EmojiSelectListener emojiSelectListener) {
        this.emojiSelectListener = emojiSelectListener;
    }

    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void initView(View view) {
        emojiAdapter = new EmojiAdapter();
        emojiAdapter.setListener(bean -> {
            handleEmojiSelected(bean);
        });
        recyclerView = view.findViewById(R.id.rvUsers);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Adds 10dp of spacing between the 5 columns. The false flag is passed through to
        // GridSpacingItemDecoration unchanged.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(10.0F), false));
        recyclerView.setAdapter(emojiAdapter);
        // Only pull-down refresh is enabled, and both the refresh and load-more callbacks map to a
        // full reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadEmojis();
    }

    /**
     * Holds the last random result. It is not reset for ids other than 1 and 2, so the listener
     * then receives the value left by the last interactive emoji, or 0 if none has been sent yet.
     */
    int emojiIndex;
    Random random = new Random();

    /**
     * id 为1、2 的表情带一个随机结果发送，其他表情直接发送
     *
     * @param bean
     */
    private void handleEmojiSelected(EmojiItemBean bean) {
        dismiss();
        if (bean.getId() == 1) {
            // nextInt(6) yields 0 to 5. For id 2 below, nextInt(9) yields 0 to 8.
            emojiIndex = random.nextInt(6);
            ImChatManager.getInstance().sendInteractionEmoji(bean, emojiIndex);
        }
        else if (bean.getId() == 2) {
            emojiIndex = random.nextInt(9);
            ImChatManager.getInstance().sendInteractionEmoji(bean, emojiIndex);
        }
        else {
            // Non-interactive emojis are sent as text built from the item's url, with no index.
            ImChatManager.getInstance().sendEmojiText(bean.getUrl());
        }
        // Called after sending. For ids 1 and 2 it receives the same index that went into the
        // message.
        if (emojiSelectListener != null) {
            emojiSelectListener.onEmojiSelected(bean, emojiIndex);
        }
    }

    /**
     * Fetches the full emoji list with an empty parameter map. The observer is tied to the dialog
     * itself rather than to its view lifecycle.
     */
    private void loadEmojis() {
        Map<String, Object> params = new ArrayMap<>();
        ApiProvider.configApi()
                .fetchEmojiList(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        handleEmojis((ApiResponse) res);
                    }

                    public void handleEmojis(ApiResponse<List<EmojiItemBean>> res) {
                        emojiAdapter.setList(res.getData());
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Turns off the base observer's error message for this request.
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success and on failure alike, so a pull-to-refresh indicator
                        // never stays spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }));
    }


    public interface EmojiSelectListener {
        void onEmojiSelected(EmojiItemBean item, int randomIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout1) {
        loadEmojis();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadEmojis();
    }
}
