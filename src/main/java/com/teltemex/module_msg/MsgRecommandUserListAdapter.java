/*
 * List adapter for recommended users. Each row shows an avatar, a nickname and a fixed drawable in
 * ivGifInRoom, and tapping a row joins that user's room. Rows use RecommendViewHolder, which looks
 * up its three views once when it is created, so convert only fills them. LoadMoreModule adds the
 * library's load-more support to this adapter.
 */
package com.teltemex.module_msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.ConversationRecommandUser;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.RoomManager;
import com.tm.module_msg.R;

public class MsgRecommandUserListAdapter
        extends BaseQuickAdapter<ConversationRecommandUser, MsgRecommandUserListAdapter.RecommendViewHolder>
        implements LoadMoreModule {

    public MsgRecommandUserListAdapter() {
        super(R.layout.msg_home_rv_item_home_user);
    }

    @Override
    protected void convert(RecommendViewHolder holder, ConversationRecommandUser user) {
        ImageLoader.getInstance().loadAvatar(holder.avatarImage, user.getAvatar());
        holder.nameText.setText(user.getNickname());
        ImageLoader.getInstance().load(holder.gifImage, R.drawable.loading_room_lable);
        // The listener is set again on every bind, so a recycled row joins the room of the user it
        // now shows. The cast requires the list to live in an AppCompatActivity.
        holder.itemView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            RoomManager.getInstance().joinRoom((AppCompatActivity) holder.itemView.getContext(), user.getRoomId());
        });
    }

    static class RecommendViewHolder extends BaseViewHolder {

        ImageView gifImage;
        ImageView avatarImage;
        TextView nameText;

        public RecommendViewHolder(View view) {
            super(view);
            gifImage = getView(R.id.ivGifInRoom);
            avatarImage = getView(R.id.ivAvatar);
            nameText = getView(R.id.tvName);
        }
    }
}
