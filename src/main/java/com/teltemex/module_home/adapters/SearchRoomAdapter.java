/*
 * Shows rooms found by a search as item_search_room rows with a cover and a title. Tapping a row
 * joins that room through RoomManager. BaseQuickAdapter creates the ViewHolder, which binds its
 * two views with ButterKnife, and convert fills them from each RoomItemInfo. LoadMoreModule lets
 * the list show a paged load-more footer.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

public class SearchRoomAdapter extends BaseQuickAdapter<RoomItemInfo, SearchRoomAdapter.ViewHolder> implements LoadMoreModule {

    public SearchRoomAdapter() {
        super(R.layout.item_search_room);
    }

    @Override
    protected void convert(final @org.jetbrains.annotations.NotNull ViewHolder holder, final RoomItemInfo item) {
        // Cover corners are rounded by 8 dp converted to pixels.
        ImageLoader.getInstance().loadImage(holder.ivRoomCover, item.getCover(), DensityUtil.dp2px(8F));
        holder.tvRoomName.setText(item.getTitle());
        // The lambda captures this bind's item, so a recycled holder opens the room it currently
        // displays.
        holder.itemView.setOnClickListener(v -> openRoom(holder, item, v));
    }

    private static void openRoom(@NonNull ViewHolder holder, RoomItemInfo item, View v) {
        // The cast needs the row's context to be an AppCompatActivity. The item's room id picks
        // the room to join.
        RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), item.getRoomId());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        public RoomItemMicListAdapter micListAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each holder gets its own RoomItemMicListAdapter instance, kept in the public
            // micListAdapter field.
            micListAdapter = new RoomItemMicListAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setStackFromEnd(false);
        }
    }
}
