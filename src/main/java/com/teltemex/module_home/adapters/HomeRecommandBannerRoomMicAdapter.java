package com.teltemex.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;

/**
 * Shows a row of mic seat avatars from a list of image URLs and labels each seat with its 1-based
 * position.
 */
public class HomeRecommandBannerRoomMicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HomeRecommandBannerRoomMicAdapter() {
        super(R.layout.item_home_recommand_banner_room_mic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item);
        // Addition runs left to right, so position 0 becomes the number 1 before the suffix is
        // appended and the seat shows 1, not "01".
        helper.setText(R.id.tvPosition, helper.getPosition() + 1 + "号麦");
    }
}
