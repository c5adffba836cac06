/*
 * Binds each gift wall item into an item_gift_wall cell and passes taps to an optional listener.
 * The drawing sits in bindGift, which another adapter in this package calls to get the same cell
 * without the click handling.
 */
package com.teltemex.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

/**
 * The gift wall's grid: icon, name and how many were received; a tap is handed to the listener
 * with the gift's position.
 */
public class GiftWallAdapter extends BaseQuickAdapter<GiftWallItemBean, BaseViewHolder> {

    public interface OnGiftClickListener {
        void onGiftClick(GiftWallItemBean bean, int position);
    }

    /**
     * Null until setOnGiftClickListener is called; taps before then do nothing.
     */
    private OnGiftClickListener listener;

    public GiftWallAdapter() {
        super(R.layout.item_gift_wall);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftWallItemBean item) {
        bindGift(holder, item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read from the holder at tap time rather than captured at bind
                // time, so it follows later moves. It is RecyclerView.NO_POSITION if the row is no
                // longer bound.
                listener.onGiftClick(item, holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Package-private and static so UserInfoGiftWallAdapter can reuse it. A count of 3 shows as
     * "x3".
     */
    static void bindGift(BaseViewHolder holder, GiftWallItemBean item) {
        ImageLoader.getInstance().loadGiftIcon(holder.getView(R.id.ivGift), item.getIconUrl());
        holder.setText(R.id.tvGiftName, item.getGiftName());
        holder.setText(R.id.tvGiftCount, "x" + item.getCount());
    }
}
