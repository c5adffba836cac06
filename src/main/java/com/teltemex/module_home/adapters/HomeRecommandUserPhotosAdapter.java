/*
 * Shows a list of image strings, one per row, loading each into the row's ivAvater image through
 * the shared ImageLoader's avatar loader.
 */
package com.teltemex.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;

public class HomeRecommandUserPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeRecommandUserPhotosAdapter() {
        super(R.layout.item_home_recommand_user_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.ivAvater);
        ImageLoader.getInstance().loadAvatar(iv, item);
    }
}
