/*
 * Fills rows of a room list from RoomItemInfo items with the item_home_recommand_room layout. Each
 * ViewHolder binds its views and gives the avatar strip a horizontal layout manager when created.
 * convert then copies cover, title, lock state, avatars, hot value and tag image onto the row. It
 * also installs a click handler that records an analytics event and joins the room.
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
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

public class HomeRecommandRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRecommandRoomAdapter.ViewHolder> {

    public HomeRecommandRoomAdapter(){
        super(R.layout.item_home_recommand_room);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RoomItemInfo item) {
        ImageLoader.getInstance().loadCover(viewHolder.ivRoomCover,item.getCover());
        viewHolder.tvRoomName.setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled row opens its current item's room.
        // The cast needs the list to sit in an AppCompatActivity context; any other context throws
        // ClassCastException on click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.getInstance().trackEvent("room_list","not", item.getRoomId());
                RoomManager.getInstance().joinRoom((AppCompatActivity) viewHolder.itemView.getContext(),item.getRoomId());
            }
        });
        // Both branches set visibility because rows are recycled; without GONE, an open room could
        // keep a lock shown for an earlier item.
        if(item.isSecret()){
            viewHolder.ivLock.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivLock.setVisibility(View.GONE);
        }

        // A new avatar adapter is built and attached on every bind, replacing what the strip
        // showed before.
        RoomItemMicListAdapter adapter = new RoomItemMicListAdapter();
        adapter.setItems(item.getOnlineAvatarList());
        viewHolder.rvMicList.setAdapter(adapter);

        // Concatenating with an empty string turns the hot value into its text form before
        // display.
        viewHolder.tvHotValue.setText(item.getHotValue()+"");

        ImageLoader.getInstance().loadImage(viewHolder.ivLable,item.getTagUrl());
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

        public ViewHolder(View view) {
            super(view);
            // Must run before the layout manager is set, since rvMicList stays null until binding
            // fills it.
            ButterKnife.bind(this,view);
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL,false);
            manager.setStackFromEnd(false);
            rvMicList.setLayoutManager(manager);
        }
    }
}
