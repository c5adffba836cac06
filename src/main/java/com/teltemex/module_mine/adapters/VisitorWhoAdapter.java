/*
 * Renders each visitor record as a list row showing avatar, nickname, signature and formatted
 * last-visit time, and opens that visitor's home page when the row is tapped. Rows are built from
 * the item_visite_who layout. The holder looks up the four child views once, so convert only fills
 * them in. The adapter also mixes in the library's load-more support for paged lists.
 */
package com.teltemex.module_mine.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_base.base_im.common.util.time.TimeFormatter;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.R;

public class VisitorWhoAdapter extends BaseQuickAdapter<VisitorItemBean, VisitorWhoAdapter.VisitorViewHolder> implements LoadMoreModule {

    public VisitorWhoAdapter() {
        super(R.layout.item_visite_who);
    }


    @Override
    protected void convert(VisitorViewHolder holder, VisitorItemBean item) {
        ImageLoader.getInstance().loadAvatar(holder.avatarView, item.getAvatar());
        holder.nickNameView.setText(item.getNickname());
        holder.contentView.setText(item.getSignature());
        holder.timeView.setText(TimeFormatter.format(item.getLastVisitTime(), false));
        // The listener is set again on every bind, so a recycled row always opens the user it
        // currently shows. The numeric user id is turned into a string for the router.
        holder.itemView.setOnClickListener(v -> {
            // click tracking of the analytics SDK
            com.bytedance.applog.tracker.Tracker.onClick(v);
            RouteNavigator.openUserHome(String.valueOf(item.getUserId()));
        });
    }

    static class VisitorViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nickNameView;
        private TextView contentView;
        private TextView timeView;

        VisitorViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            nickNameView = itemView.findViewById(R.id.tvNickName);
            contentView = itemView.findViewById(R.id.tvContent);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }

}
