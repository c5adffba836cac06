package com.teltemex.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

/**
 * Pictures of the user's latest posts on the profile page, one image url per item.
 */
public class UserInfoFeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserInfoFeedAdapter() {
        super(R.layout.item_user_info_feed);
    }

    @Override
    protected void convert(BaseViewHolder holder, String imageUrl) {
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivFeed), imageUrl);
    }
}
