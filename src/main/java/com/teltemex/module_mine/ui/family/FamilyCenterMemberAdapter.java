/*
 * Binds family members into the center page's grid cells. Owners and admins get a role icon and
 * status label, and everyone else has both hidden. Tapping a cell opens that member's profile
 * through RouteNavigator.
 */
package com.teltemex.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.R;

public class FamilyCenterMemberAdapter extends
        BaseQuickAdapter<FamilyMemberBean, FamilyCenterMemberAdapter.MemberViewHolder> {

    public FamilyCenterMemberAdapter() {
        super(R.layout.item_family_member_in_center);
    }

    @Override
    protected void convert(MemberViewHolder helper, FamilyMemberBean item) {


        // Every branch sets both views' visibility, so a recycled cell that last showed an owner
        // does not keep its icon for a plain member.
        if ("OWNER".equals(item.getRole())) {
            helper.roleIconView.setVisibility(View.VISIBLE);
            helper.statusView.setVisibility(View.VISIBLE);
            helper.statusView.setText("");
        } else if ("ADMIN".equals(item.getRole())) {
            helper.roleIconView.setVisibility(View.VISIBLE);
            helper.statusView.setVisibility(View.VISIBLE);
            helper.statusView.setText("");
        } else {
            helper.statusView.setVisibility(View.GONE);
            helper.roleIconView.setVisibility(View.GONE);
        }
        helper.nameView.setText(item.getNickname());
        ImageLoader.getInstance().loadAvatar(helper.avatarView,
                item.getAvatar());
        // The listener is rebound on each convert, so a recycled cell always opens the member it
        // currently shows.
        helper.itemView.setOnClickListener(v -> onMemberClick(item, v));

    }

    private static void onMemberClick(FamilyMemberBean item, View v) {
        // The numeric user id is passed as text, e.g. 1024 becomes "1024".
        RouteNavigator.goUserInfo(String.valueOf(item.getUserId()));
    }

    static class MemberViewHolder extends BaseViewHolder{

        TextView nameView;
        ImageView avatarView;
        TextView statusView;
        ImageView roleIconView;

        /**
         * Looks up the cell's views once per holder, so convert does no view searching.
         */
        public MemberViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            avatarView = view.findViewById(R.id.iv_icon);
            statusView = view.findViewById(R.id.tv_status);
            roleIconView = view.findViewById(R.id.iv_icon_bar);
        }
    }
}
