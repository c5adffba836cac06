/*
 * Renders MakeFreindChatListBean rows with the item_home_word layout. Each row loads the bean's
 * avatar into ivAvatar and puts its content text into tvContent.
 */
package com.teltemex.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.MakeFreindChatListBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;

public class HomeWordAdapter extends BaseQuickAdapter<MakeFreindChatListBean, BaseViewHolder> {

    public HomeWordAdapter() {
        super(R.layout.item_home_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeFreindChatListBean item) {
        ImageView iv = helper.getView(R.id.ivAvatar);
        ImageLoader.getInstance().loadAvatar(iv, item.getAvatar());
        // The helper finds the view by id and sets its text in one call.
        helper.setText(R.id.tvContent, item.getContent());
    }
}
