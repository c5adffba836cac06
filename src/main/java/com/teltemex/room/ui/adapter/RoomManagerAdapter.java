/*
 * Lists room users with avatar, nickname and a sex-and-age badge, and routes two kinds of tap to
 * one RoomUserListener. The status view reports onUserRemoved, and the rest of the row reports
 * onUserAdded. Both callbacks receive the row's bean and are skipped while no listener is set.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomUserListBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.room.R;
import com.teltemex.room.ui.dialog.RoomUserListener;

public class RoomManagerAdapter extends BaseQuickAdapter<RoomUserListBean, BaseViewHolder> {

    public RoomManagerAdapter() {
        super(R.layout.room_item_room_manager);
    }

    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomUserListBean roomUserListBean) {
        ImageLoader.getInstance().loadAvatar((ImageView) baseViewHolder.getView(R.id.ivAvatar), roomUserListBean.getAvatar());
        baseViewHolder.setText(R.id.tvName, roomUserListBean.getNickname());

        SexAndAgeView sexAndAgeView = baseViewHolder.getView(R.id.sexAndAgeView);
        sexAndAgeView.setSexAndAge(roomUserListBean.getGender(), roomUserListBean.getAge());
        // The status view handles its own clicks, so under Android touch handling a tap on it
        // reaches only onUserRemoved and does not also fire the row's listener.
        baseViewHolder.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onUserRemoved(roomUserListBean);
                }
            }
        });
        // Any tap on the row outside the status view goes to onUserAdded with the same bean.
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
