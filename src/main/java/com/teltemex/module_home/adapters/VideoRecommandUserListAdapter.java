/*
 * Renders recommended users as cards in home_rv_item_home_user_video rows. convert fills the
 * avatar, name and description, and shows an in-room strip that joins the user's room when a room
 * id is set. It then chooses between a horizontal photo strip and the signature text; the talk
 * button opens a chat and the row opens the profile. Each UserViewHolder looks up its views in
 * field initializers and owns a RecommandFeedAdapter, which its constructor attaches to the photo
 * RecyclerView, so convert only has to hand it a new list.
 */
package com.teltemex.module_home.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.BigImgActivity;
import com.teltemex.module_base.base_api.res_data.HomeUserBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;

public class VideoRecommandUserListAdapter extends BaseQuickAdapter<HomeUserBean, VideoRecommandUserListAdapter.UserViewHolder> implements LoadMoreModule {

    public VideoRecommandUserListAdapter() {
        super(R.layout.home_rv_item_home_user_video);
    }

    @Override
    protected void convert(final UserViewHolder holder, final HomeUserBean user) {
        ImageLoader.getInstance().loadAvatar(holder.avatar, user.getAvatar());
        holder.name.setText(user.getNickname());
        holder.desc.setText(user.getDesc());
        // A null or empty room id hides the strip. Otherwise the room title follows the "畅聊中-"
        // prefix: a title "Music" gives "畅聊中-Music", and an animated icon is loaded next to it.
        if (TextUtils.isEmpty(user.getRoomId())) {
            holder.inRoomLayout.setVisibility(View.GONE);
        } else {
            holder.inRoomText.setText("畅聊中-" + user.getRoomTitle());
            holder.inRoomLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(holder.gifInRoom, R.drawable.icon_gif_room_in_playing);
            holder.inRoomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // The join only runs when the row's context is an AppCompatActivity; with any
                    // other context the tap does nothing beyond tracking.
                    if (holder.itemView.getContext() instanceof AppCompatActivity) {
                        RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), user.getRoomId());
                    }
                }
            });
        }

        // Photos take priority over the signature: with at least one photo, the signature stays
        // hidden even if the user has one.
        if (user.getPhotoList().size() > 0) {
            holder.sign.setVisibility(View.GONE);
            holder.photosLayout.setVisibility(View.VISIBLE);
            // setList replaces the nested adapter's data, so the strip shows this user's photos
            // even when the holder previously showed someone else.
            holder.photoAdapter.setList(user.getPhotoList());

            // The show-more link appears only above three photos: 4 photos show it, 3 hide it. Its
            // click opens the full-size viewer at index 0 with the whole photo list.
            if (user.getPhotoList().size() > 3) {
                holder.showMore.setVisibility(View.VISIBLE);
                holder.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        BigImgActivity.start(getContext(), 0, user.getPhotoList());
                    }
                });
            } else {
                holder.showMore.setVisibility(View.GONE);
            }
        } else {
            // Without photos, the signature shows only when it is non-empty. Every branch sets
            // visibility explicitly because holders are recycled.
            holder.photosLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user.getSignature())) {
                holder.sign.setVisibility(View.VISIBLE);
                holder.sign.setText(user.getSignature());
            } else {
                holder.sign.setVisibility(View.GONE);
            }
        }
        // Chat and profile navigation both pass the user id converted to a string.
        holder.talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                RouteNavigator.openChat(String.valueOf(user.getUserId()));
            }
        });
        holder.itemView.setOnClickListener(v -> openUserDetail(user, v));
    }

    private static void openUserDetail(@org.jetbrains.annotations.NotNull HomeUserBean item, View v) {
        RouteNavigator.openUserInfo(String.valueOf(item.getUserId()));
    }

    static class UserViewHolder extends BaseViewHolder {
        /**
         * These initializers run after the BaseViewHolder super constructor has stored the item
         * view, so getView can already find each child by id.
         */
        private ImageView avatar = getView(R.id.ivAvatar);
        private TextView name = getView(R.id.tvName);
        private TextView desc = getView(R.id.tvDes);
        private TextView sign = getView(R.id.tvSign);
        private TextView talk = getView(R.id.tvTalk);
        private ImageView gifInRoom = getView(R.id.ivGifInRoom);
        private LinearLayout inRoomLayout = getView(R.id.llInRoom);
        private TextView inRoomText = getView(R.id.tvInRoom);
        private RecyclerView photosView = getView(R.id.rvPhotos);
        private LinearLayout photosLayout = getView(R.id.llPhotos);
        private TextView showMore = getView(R.id.tvShowMore);
        private RecommandFeedAdapter photoAdapter = new RecommandFeedAdapter();

        public UserViewHolder(View view) {
            super(view);
            // The photo strip scrolls horizontally and keeps the same adapter for the whole life
            // of the holder.
            photosView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            photosView.setAdapter(photoAdapter);
        }
    }

}
