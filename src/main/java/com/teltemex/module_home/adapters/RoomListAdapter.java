/*
 * Renders RoomItemInfo entries as room cards through BaseQuickAdapter using the
 * home_rv_item_party_room_new layout. convert loads the cover, tag and frame images, fills the
 * title, hot value and owner name, and toggles the lock icon. It also sets a row click that
 * records an analytics event and joins the room. The ViewHolder binds the card's views through
 * ButterKnife when the library creates it.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

import org.jetbrains.annotations.NotNull;

public class RoomListAdapter extends BaseQuickAdapter<RoomItemInfo, RoomListAdapter.ViewHolder> {

    public RoomListAdapter() {
        super(R.layout.home_rv_item_party_room_new);
    }

    @Override
    protected void convert(@NotNull ViewHolder holder, RoomItemInfo item) {
        // The cover's corner radius is 15 dp converted to pixels, so it scales with screen
        // density.
        ImageLoader.getInstance().loadImage(holder.ivRoomCover, item.getCover(), DensityUtil.dp2px(15F));
        holder.tvRoomName.setText(item.getTitle());
        // The listener is set again on every bind, replacing the one left from the holder's
        // previous item. A click therefore always uses the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the applog tracker before the analytics event and the
                // join request.
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AnalyticsTracker.getInstance().track("room_list","not",item.getRoomId());
                // The cast requires the row's context to be an AppCompatActivity. The item's room
                // id selects the room to join.
                RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), item.getRoomId());
            }
        });
        // Both branches are needed because holders are reused. Without the GONE branch, a card
        // recycled from a secret room would keep showing the lock.
        if (item.isSecret()) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the hot value into its text form for display.
        holder.tvHotValue.setText(item.getHotValue() + "");
        holder.tvRoomHostName.setText(item.getOwnerNickname());

        ImageLoader.getInstance().loadImage(holder.ivLable, item.getTagUrl());
        ImageLoader.getInstance().loadImage(holder.ivLableHFragme, item.getRoomFrame());

        ImageLoader.getInstance().loadImage(holder.ivLableRight, item.getTag2Url());
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view the library passes in. This
     * happens once per holder, before any convert call.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;

        @BindView(R2.id.ivLableHFragme)
        ImageView ivLableHFragme;

        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivLock)
        ImageView ivLock;
        @BindView(R2.id.ivLable)
        ImageView ivLable;
        @BindView(R2.id.tvID)
        LiangView tvID;
        @BindView(R2.id.ivLableRight)
        ImageView ivLableRight;
        @BindView(R2.id.tvRoomHostName)
        TextView tvRoomHostName;
        @BindView(R2.id.ivGifInRoom)
        ImageView ivGifInRoom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
