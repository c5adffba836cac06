/*
 * Adapter for system notices with a single item type, 0, mapped to msg_item_system; convert fills
 * rows only for that type. Each row shows a time, title, content and an optional cover image. It
 * also has a check link, and the notice type decides whether the link is shown and what it does.
 */
package com.teltemex.module_msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.SystemMsgBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_util.TimeUtil;
import com.tm.module_msg.R;

public class SystemMsgAdapter extends BaseMultiItemQuickAdapter<SystemMsgBean, BaseViewHolder> {

    public SystemMsgAdapter() {
        // Starts with no data; rows arrive through setList and addData from the list screen.
        super(null);
        addItemType(0, R.layout.msg_item_system);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMsgBean item) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tvTime, TimeUtil.formatTime(item.getCreateTime()));
            // Visibility is set in both branches because holders are recycled; otherwise a row
            // without a cover could keep showing the previous row's image.
            if (TextUtils.isEmpty(item.getCover())) {
                holder.getView(R.id.ivContent).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ivContent).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load((ImageView) holder.getView(R.id.ivContent), item.getCover());
            }
            // Only type 0 hides the link. Every other type shows it and gets a listener, and that
            // listener navigates to the route path only when the type is 1.
            if (item.getType() == 0) { // 无点击事件
                holder.getView(R.id.tvLine).setVisibility(View.GONE);
                holder.getView(R.id.tvCheck).setVisibility(View.GONE);
            } else { // 点击跳转
                holder.getView(R.id.tvLine).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvCheck).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (item.getType() == 1) {
                            RouteNavigator.navigate(item.getRoutePath());
                        }
                    }
                });
            }
            holder.setText(R.id.tvTitle, item.getTitle());
            holder.setText(R.id.tvContent, item.getContent());
        }
    }
}
