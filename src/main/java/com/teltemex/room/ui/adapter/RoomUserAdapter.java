/*
 * Lists the users in a room with avatar, noble badge, nickname, sex-and-age badge and a status
 * label, and supports paged loading through LoadMoreModule. Tapping a row passes its bean to the
 * listener's onUserAdded; unlike the manager list, there is no separate status-view action.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomUserListBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.room.R;
import com.teltemex.room.ui.dialog.RoomUserListener;

public class RoomUserAdapter extends BaseQuickAdapter<RoomUserListBean, BaseViewHolder> implements LoadMoreModule {

    public RoomUserAdapter() {
        super(R.layout.room_item_room_user);
    }

    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomUserListBean roomUserListBean) {
        ImageLoader.getInstance().loadAvatar((ImageView) baseViewHolder.getView(R.id.ivAvatar), roomUserListBean.getAvatar());
        ImageView ivNoble = baseViewHolder.getView(R.id.ivNoble);
        // The noble level selects a level of the image view's drawable, so one drawable can show a
        // different badge for each level.
        ivNoble.setImageLevel(roomUserListBean.getNobleLevel());
        baseViewHolder.setText(R.id.tvName, roomUserListBean.getNickname());

        SexAndAgeView sexAndAgeView = baseViewHolder.getView(R.id.sexAndAgeView);
        sexAndAgeView.setSexAndAge(roomUserListBean.getGender(), roomUserListBean.getAge());
        // The label is cleared first because the row may be recycled, and a user with no status
        // would otherwise keep the text of the last user shown there.
        baseViewHolder.setText(R.id.tvStatus, "");
        if (roomUserListBean.isOnSeat()) {
            baseViewHolder.setText(R.id.tvStatus, "在麦上");
        }
        // The checks run in order, and later ones overwrite earlier text, so the role wins over
        // the seat: a user on a seat with role 0 shows the role 0 text.
        if (roomUserListBean.getRole() == 1) {
            baseViewHolder.setText(R.id.tvStatus, "管理");
        }
        if (roomUserListBean.getRole() == 0) {
            baseViewHolder.setText(R.id.tvStatus, "房主");
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onUserAdded(roomUserListBean);
                }
            }
        });
    }
}
