/*
 * Draws gift wall items in the same item_gift_wall cell as GiftWallAdapter by calling its
 * bindGift. It sets no click handler, so these cells only display.
 */
package com.teltemex.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_mine.R;

import java.util.List;

/**
 * The first gifts of a user's gift wall on the profile page.
 */
public class UserInfoGiftWallAdapter extends BaseQuickAdapter<GiftWallItemBean, BaseViewHolder> {

    public UserInfoGiftWallAdapter() {
        super(R.layout.item_gift_wall);
    }

    public void setData(List<GiftWallItemBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftWallItemBean item) {
        // Sharing the binding keeps the icon, name and count of both grids the same.
        GiftWallAdapter.bindGift(holder, item);
    }
}
