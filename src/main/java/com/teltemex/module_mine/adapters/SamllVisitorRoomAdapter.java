/*
 * Shows each visitor as an avatar alone in an item_mine_visitor cell. setItems goes through
 * setList, which replaces the whole list, so callers pass the full set every time.
 */
package com.teltemex.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

import java.util.List;

/**
 * The avatars of the latest room visitors in a row on the "Mine" tab.
 */
public class SamllVisitorRoomAdapter extends BaseQuickAdapter<VisitorItemBean, BaseViewHolder> {

    public SamllVisitorRoomAdapter() {
        super(R.layout.item_mine_visitor);
    }

    public void setItems(List<VisitorItemBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorItemBean item) {
        // Only the avatar is bound; the bean's other fields are not shown.
        ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
    }
}
