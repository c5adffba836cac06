package com.teltemex.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.R;

import java.util.List;

/**
 * Rows of the friend (type 0), following (1) and fan (2) lists; a tap opens that user's profile.
 */
public class FriendAdapter extends BaseQuickAdapter<FriendUserBean, BaseViewHolder> {

    /** The list the rows belong to: 0 friends, 1 following, 2 fans. */
    private final int type;

    public FriendAdapter(int type) {
        super(R.layout.item_visite_who);
        this.type = type;
    }

    /**
     * Replaces the rows with the first page.
     */
    public void setData(List<FriendUserBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendUserBean item) {
        ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
        holder.setText(R.id.tvNickName, item.getNickname());
        holder.setText(R.id.tvContent, item.getSignature());
        holder.itemView.setOnClickListener(v -> RouteNavigator.goUserInfo(item.getUserId()));
    }
}
