/*
 * Shows a feed of image strings, loading each into ivPhoto with rounded corners.
 */
package com.teltemex.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;

public class RecommandFeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecommandFeedAdapter() {
        super(R.layout.item_recommand_feed);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv = holder.getView(R.id.ivPhoto);
        // The radius is 8 dp converted to pixels for the screen's density; at density 2.0 that is
        // 16 pixels, so corners keep the same visual size.
        ImageLoader.getInstance().loadRoundImage(iv, item, DensityUtil.dp2px(8.0F));
    }
}
