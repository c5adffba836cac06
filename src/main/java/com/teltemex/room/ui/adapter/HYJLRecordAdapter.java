/*
 * Renders award records one per row: an icon from its URL, the gift name, an amount, a count and a
 * formatted creation time. The rows are display-only and have no click handling.
 */
package com.teltemex.room.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class HYJLRecordAdapter extends BaseQuickAdapter<LotteryAwardRecordBean, BaseViewHolder> {
    public HYJLRecordAdapter() {
        super(R.layout.room_item_qyfkd_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, LotteryAwardRecordBean record) {
        ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.ivIcon), record.getIconUrl());
        holder.setText(R.id.tvGiftName, record.getGiftName());
        holder.setText(R.id.tvAmount, record.getAmount() + "");
        // The count is prefixed with "x", so a count of 3 shows as "x3".
        holder.setText(R.id.tvNum, "x" + record.getCount());
        // The raw creation time is turned into display text by TimeUtil.formatTime.
        holder.setText(R.id.tvTime, TimeUtil.formatTime(record.getCreateTime()));
    }
}
