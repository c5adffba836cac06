package com.teltemex.module_home.adapters;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FeedNotifyListBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_home.R;
import com.teltemex.module_home.pyq.PyqDetailsActivity;

/**
 * Lists notifications about the user's feed posts. Each row shows the actor's avatar and nickname,
 * a preview of the post, what the actor did, and a formatted time. The preview is the post's image
 * when it has a URL, otherwise its text. Tapping a row opens the post's detail screen for its feed
 * id.
 */
public class FeedNotifyListAdapter extends BaseQuickAdapter<FeedNotifyListBean, BaseViewHolder> {

    public FeedNotifyListAdapter() {
        super(R.layout.item_feed_notify);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedNotifyListBean item) {

        // Both views are set in each branch because a recycled row may still be in the other
        // state.
        if (TextUtils.isEmpty(item.getFeedUrl())) {
            helper.getView(R.id.tvFeedContent).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivPhoto).setVisibility(View.GONE);
            helper.setText(R.id.tvFeedContent, item.getFeedContent());
        } else {
            helper.getView(R.id.tvFeedContent).setVisibility(View.GONE);
            helper.getView(R.id.ivPhoto).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPhoto(helper.getView(R.id.ivPhoto), item.getFeedUrl());
        }
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvNickname, item.getNickname());

        // Any opType other than 0 shows the comment text instead of the fixed phrase.
        if (item.getOpType() == 0) {
            // 0点赞
            helper.setText(R.id.tvContent, "点赞了 " + "我的动态");
        } else {
            helper.setText(R.id.tvContent, item.getCommentContent());
        }
        helper.setText(R.id.tvTime, TimeUtil.formatNotifyTime(item.getCreateTime()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The numeric feed id is passed to the detail screen as a string.
                PyqDetailsActivity.start(getContext(), String.valueOf(item.getFeedId()));
            }
        });
    }


}
