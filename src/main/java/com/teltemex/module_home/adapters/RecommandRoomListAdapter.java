/*
 * Fills recommended party-room cards from RoomItemInfo items with the
 * home_rv_item_party_room_recommand layout. Each ViewHolder binds four views when created. convert
 * loads the cover with 10 dp rounded corners, shows the title, toggles the lock icon and loads the
 * tag image. It also installs a click handler that records an analytics event before joining the
 * room.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

public class RecommandRoomListAdapter extends BaseQuickAdapter<RoomItemInfo, RecommandRoomListAdapter.ViewHolder> {

    public RecommandRoomListAdapter(){
        super(R.layout.home_rv_item_party_room_recommand);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RoomItemInfo item) {
        ImageLoader.getInstance().loadRoundImage(viewHolder.ivRoomCover,item.getCover(), DensityUtil.dp2px(10.0F));
        // The room title fills tvRoomHostName.
        viewHolder.tvRoomHostName.setText(item.getTitle());
        // Replaced on every bind so a recycled card joins its current room. The cast needs an
        // AppCompatActivity context, or the tap throws ClassCastException.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.getInstance().trackEvent("room_list","not", item.getRoomId());
                RoomManager.getInstance().joinRoom((AppCompatActivity) viewHolder.itemView.getContext(),item.getRoomId());
            }
        });
        // Both branches are set so a recycled card never keeps an earlier item's lock icon.
        if(item.isSecret()){
            viewHolder.ivLock.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivLock.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(viewHolder.ivLable, item.getTagUrl());

    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivLock)
        ImageView ivLock;
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;

        @BindView(R2.id.ivLable)
        ImageView ivLable;

        @BindView(R2.id.tvRoomHostName)
        TextView tvRoomHostName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
