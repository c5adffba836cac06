/*
 * Binds one FindBean to an item_find_child row and forwards its taps. convert sets every visible
 * field and builds a horizontal photo list with its own RecommandFeedAdapter. It also installs new
 * click listeners that capture the bound item, so each tap reports the entry currently shown in
 * that row. The adapter never changes data on a tap; every action goes to the listener.
 */
package com.teltemex.module_home.pyq;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FindBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_base.widget.HeartMeView;
import com.teltemex.module_base.widget.HeartView;
import com.teltemex.module_home.R;
import com.teltemex.module_home.adapters.RecommandFeedAdapter;

/**
 * Feed entries: author, time, text, photo strip, the room the author is in and the like count.
 * Taps go to the FeedActionListener. In detail mode (type 1) the text is shown in full, elsewhere
 * in at most three lines.
 */
public class FindChildAdapter extends BaseQuickAdapter<FindBean, BaseViewHolder> {

    public interface FeedActionListener {
        void onItemClick(FindBean entity);

        void onAvatarClick(String userId);

        void onLikeClick(FindBean bean, HeartMeView heartMeView, HeartView heartView, TextView likeTextView);

        void onRoomClick(String roomId);

        void onUserClick(String userId);
    }

    private final int type;
    /**
     * May be null. Every click checks it, and taps are ignored while it is null.
     */
    private FeedActionListener listener;

    public FindChildAdapter(int type) {
        super(R.layout.item_find_child);
        this.type = type;
    }

    public void setActionListener(FeedActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FindBean item) {
        ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
        holder.setText(R.id.tvName, item.getNickname());
        holder.setText(R.id.tvTime, TimeUtil.formatTime(item.getCreateTime()));
        TextView content = holder.getView(R.id.tvContent);
        content.setText(item.getContent());
        // Rows are recycled, so the line limit is set on every bind. Type 1 removes the limit; any
        // other type caps the text at three lines.
        content.setMaxLines(type == 1 ? Integer.MAX_VALUE : 3);
        holder.setText(R.id.tvLike, String.valueOf(item.getLikeCnt()));

        RecyclerView photos = holder.getView(R.id.rvPhotos);
        // A new photo adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous entry's photos.
        RecommandFeedAdapter photoAdapter = new RecommandFeedAdapter();
        photos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        photos.setAdapter(photoAdapter);
        photoAdapter.setList(item.getPhotoList());
        // getPhotoList must not return null, since isEmpty is called on it. An empty list hides
        // the strip.
        photos.setVisibility(item.getPhotoList().isEmpty() ? View.GONE : View.VISIBLE);

        TextView room = holder.getView(R.id.tvInRoom);
        // TextUtils.isEmpty treats null and an empty string alike, so the room link shows only
        // when a room id is present.
        room.setVisibility(TextUtils.isEmpty(item.getRoomId()) ? View.GONE : View.VISIBLE);
        room.setText("在房间中，去看看");

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        holder.getView(R.id.ivAvatar).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(item.getUserId());
            }
        });
        holder.getView(R.id.tvName).setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(item.getUserId());
            }
        });
        room.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRoomClick(item.getRoomId());
            }
        });
        holder.getView(R.id.llLike).setOnClickListener(v -> {
            if (listener != null) {
                // The heart views and the count text are passed along with the item so the
                // listener can update the row in place without a rebind.
                listener.onLikeClick(item, holder.getView(R.id.heartMeView), holder.getView(R.id.heartView),
                        holder.getView(R.id.tvLike));
            }
        });
    }
}
