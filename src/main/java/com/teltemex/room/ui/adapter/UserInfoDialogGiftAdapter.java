/*
 * Shows gift-wall items as icons only: each item's icon URL is loaded into ivGift, with no text
 * and no click handling.
 */
package com.teltemex.room.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class UserInfoDialogGiftAdapter extends BaseQuickAdapter<GiftWallItemBean, BaseViewHolder> {

    public UserInfoDialogGiftAdapter() {
        super(R.layout.item_user_info_gift);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftWallItemBean giftWallItemBean) {
        // No other field of the item is used here.
        ImageLoader.getInstance().loadImage((ImageView) baseViewHolder.getView(R.id.ivGift), giftWallItemBean.getIconUrl());
    }
}
