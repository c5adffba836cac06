/*
 * Shows gifts as a single-choice list: each row loads the gift's icon, name and price with a
 * suffix, and copies the gift's selected flag onto the row. A tap clears the flag on every gift in
 * the data list, sets it on the tapped gift, notifies the listener, and then redraws all rows so
 * only that row looks selected.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class SelectedRingAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {

    private OnRingSelectListener listener;

    public interface OnRingSelectListener {
        void onRingSelected(GiftItemBean giftItemBean);
    }

    public OnRingSelectListener getListener() {
        return listener;
    }

    public void setListener(OnRingSelectListener listener) {
        this.listener = listener;
    }

    public SelectedRingAdapter() {
        super(R.layout.item_ring_selected);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftItemBean giftItemBean) {
        ImageLoader.getInstance().loadImage((ImageView) baseViewHolder.getView(R.id.gift_iv), giftItemBean.getIconUrl());
        baseViewHolder.setText(R.id.gift_name_tv, giftItemBean.getName());
        // The price is joined directly to a text suffix, so a price of 520 shows as "520" followed
        // by that text with no space between.
        baseViewHolder.setText(R.id.gift_price_tv, giftItemBean.getPrice() + "钻石");
        baseViewHolder.itemView.setSelected(giftItemBean.isSelected());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                for (GiftItemBean giftItemBean1 : getData()) {
                    giftItemBean1.setSelected(false);
                }
                // The listener runs after the flags are updated, so it can read the new selection
                // from getData(); notifyDataSetChanged comes last.
                giftItemBean.setSelected(true);
                if (listener != null) {
                    listener.onRingSelected(giftItemBean);
                }
                notifyDataSetChanged();
            }
        });
    }
}
