/*
 * Binds drawn prizes into reward cards showing the icon, gift name, amount followed by a fixed
 * unit suffix, and a count such as "x3" for a count of 3. The icon's selected state is set from
 * isSpecialGift, so layout selectors can style special prizes differently.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.LotteryDrawBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class QyfkdRewardAdapter extends BaseQuickAdapter<LotteryDrawBean, BaseViewHolder> {
    public QyfkdRewardAdapter() {
        super(R.layout.item_hyjl_award);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LotteryDrawBean bean) {
        ImageLoader.getInstance().loadGiftIcon((ImageView) holder.getView(R.id.gift_iv), bean.getIconUrl());
        holder.setText(R.id.gift_name_tv, bean.getGiftName());
        holder.setText(R.id.gift_price_tv, bean.getAmount() + "钻石");
        holder.setText(R.id.tvGiftNum, "x" + bean.getCount());
        // Set on every bind, true or false, so a recycled card does not keep the previous prize's
        // state.
        holder.getView(R.id.gift_iv).setSelected(bean.isSpecialGift());
    }
}
