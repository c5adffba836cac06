/*
 * Shows users found by a search in item_search_user rows with an avatar, a nickname and an "ID: "
 * line. Tapping a row opens that user's profile through RouteNavigator, keyed by the user id as a
 * string. LoadMoreModule lets the list append further result pages.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.R;

public class SearchUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> implements LoadMoreModule {

    public SearchUserAdapter() {
        super(R.layout.item_search_user);;
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserInfo user) {
        ImageLoader.getInstance().loadAvatar((ImageView) holder.getView(R.id.ivAvatar), user.getAvatar());
        holder.setText(R.id.tvName, user.getNickname());
        // For a user id of 1024 the row reads "ID: 1024".
        holder.setText(R.id.tvId, "ID: " + user.getUserId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // String.valueOf converts the id because openUserInfo takes a string.
                RouteNavigator.openUserInfo(String.valueOf(user.getUserId()));
            }
        });
    }

}
