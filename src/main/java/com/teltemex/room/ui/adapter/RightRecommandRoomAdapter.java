/*
 * Shows recommended rooms in rows whose views are held in ButterKnife-bound fields of a custom
 * ViewHolder instead of being looked up by id. Each bind loads the cover with rounded corners,
 * sets the title and hot value, shows the lock icon only for secret rooms, and loads the tag
 * image. A tap passes only the room id to the listener.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.room.R;

public class RightRecommandRoomAdapter extends BaseQuickAdapter<RoomItemInfo, RightRecommandRoomAdapter.ViewHolder> {


    public interface OnRoomClickListener {
        void onRoomClicked(String roomId);
    }

    private OnRoomClickListener listener;

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    public RightRecommandRoomAdapter() {
        super(R.layout.item_home_right_room);
    }

    /**
     * Holder whose annotated fields are filled in its constructor, so convert can use them
     * directly as soon as the holder exists.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R.id.ivLock)
        ImageView ivLock;
        @BindView(R.id.ivLable)
        ImageView ivLable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    protected void convert(ViewHolder holder, RoomItemInfo roomItemInfo) {
        // The corner radius is 16 dp converted to pixels for the screen density.
        ImageLoader.getInstance().loadRoundedImage(
                holder.ivRoomCover,
                roomItemInfo.getCover(),
                DensityUtil.dp2px(16.0F)
        );
        holder.tvRoomName.setText(roomItemInfo.getTitle());
        // Both branches set visibility because holders are recycled; without the else, a public
        // room could keep the lock left by a secret room bound earlier.
        if (roomItemInfo.isSecret()) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }
        holder.tvHotValue.setText(roomItemInfo.getHotValue() + "");
        ImageLoader.getInstance().loadImage(holder.ivLable, roomItemInfo.getTagUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (listener != null) {
                    listener.onRoomClicked(roomItemInfo.getRoomId());
                }
            }
        });
    }
}
