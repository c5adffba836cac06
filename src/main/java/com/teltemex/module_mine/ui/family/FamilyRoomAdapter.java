/*
 * Fills family room rows in a list: each row shows the owner's nickname, the room title and a
 * cover image with rounded corners. The holder looks up its child views once per inflated row, so
 * convert only sets their content.
 */
package com.teltemex.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FamilyRoomBean;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;

public class FamilyRoomAdapter extends BaseQuickAdapter<FamilyRoomBean, FamilyRoomAdapter.FamilyRoomViewHolder> {

    public FamilyRoomAdapter() {
        super(R.layout.item_family_room);
    }

    @Override
    protected void convert(FamilyRoomViewHolder familyRoomViewHolder, FamilyRoomBean bean) {
        // Concatenating with "" turns any value into text; a null nickname is shown as "null".
        familyRoomViewHolder.leaderText.setText(bean.getOwnerNickname() + "");
        familyRoomViewHolder.nameText.setText(bean.getTitle());
        // The corner radius is 8 dp converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundImage(familyRoomViewHolder.icon, bean.getRoomCover(), DensityUtil.dp2px(8.0F));

        // The listener is set again on each bind, so a recycled row does not keep an older one; a
        // click is only reported to the tracker.
        familyRoomViewHolder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
            }
        });

    }

    static class FamilyRoomViewHolder extends BaseViewHolder {

        ImageView icon;
        TextView nameText;
        TextView leaderText;
        TextView enterText;
        TextView numText;

        public FamilyRoomViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.iv_icon);
            nameText = view.findViewById(R.id.tv_name);
            leaderText = view.findViewById(R.id.tv_leader);
            numText = view.findViewById(R.id.tv_num);
            enterText = view.findViewById(R.id.tv_enter);

        }
    }
}
