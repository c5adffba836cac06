/*
 * Renders LotteryJetPotBean rows: an icon loaded from its URL, a name, a price and a rate, with no
 * click handling. Implementing LoadMoreModule lets the list attach paged loading.
 */
package com.teltemex.room.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.LotteryJetPotBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class HYJLJetPotAdapter extends BaseQuickAdapter<LotteryJetPotBean, BaseViewHolder> implements LoadMoreModule {
    public HYJLJetPotAdapter() {
        super(R.layout.room_item_qyfkd_jetpot);
    }

    @Override
    protected void convert(BaseViewHolder holder, LotteryJetPotBean lotteryJetPotBean) {
        ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.ivIcon), lotteryJetPotBean.getIconUrl());
        holder.setText(R.id.tvGiftName, lotteryJetPotBean.getName());
        holder.setText(R.id.tvAmount, lotteryJetPotBean.getPrice() + "");
        // The rate is shown per mille, so a rate of 15 appears as "15‰" and not as a percentage.
        holder.setText(R.id.tvGiftRate, lotteryJetPotBean.getRate() + "‰");
    }
}
