/*
 * Fills rows of the common room list from RoomItemInfo items and logs each bound title through
 * NetLogger. Each ViewHolder builds one RoomItemMicListAdapter when created and attaches it to a
 * horizontal avatar strip. convert hands that adapter the item's avatar list, sets cover, title,
 * lock, hot value and tag image, and replaces the click handler that joins the room.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_network.util.NetLogger;

public class HomeRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRoomAdapter.ViewHolder> {

    public HomeRoomAdapter(){
        super(R.layout.item_home_common_room);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RoomItemInfo item) {
        NetLogger.log("itemData : " + item.getTitle());
        ImageLoader.getInstance().loadCover(viewHolder.ivRoomCover,item.getCover());
        viewHolder.tvRoomName.setText(item.getTitle());
        // Both branches are needed because rows are recycled; otherwise a lock from an earlier
        // item could stay visible.
        if(item.isSecret()){
            viewHolder.ivLock.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivLock.setVisibility(View.GONE);
        }

        // Reuses the holder's adapter, so rebinding a recycled row swaps only the avatar data.
        viewHolder.micListAdapter.setItems(item.getOnlineAvatarList());
        viewHolder.tvHotValue.setText(item.getHotValue()+"");
        ImageLoader.getInstance().loadImage(viewHolder.ivLable,item.getTagUrl());
        // The cast needs an AppCompatActivity context; any other host throws ClassCastException
        // when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RoomManager.getInstance().joinRoom((AppCompatActivity) viewHolder.itemView.getContext(),item.getRoomId());

            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;
        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivLock)
        ImageView ivLock;
        @BindView(R2.id.ivLable)
        ImageView ivLable;

        /**
         * Created once per holder and already attached to rvMicList; convert only changes its
         * items.
         */
        public RoomItemMicListAdapter micListAdapter;

        public ViewHolder(View view) {
            super(view);
            // Must run first, since rvMicList is null until binding fills it.
            ButterKnife.bind(this,view);
            micListAdapter = new RoomItemMicListAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false);
            manager.setStackFromEnd(false);
            rvMicList.setLayoutManager(manager);
            rvMicList.setAdapter(micListAdapter);
        }
    }
}
