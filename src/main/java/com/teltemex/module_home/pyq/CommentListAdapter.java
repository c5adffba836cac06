/*
 * Binds comment rows for a feed's comment list and supports load-more paging through
 * LoadMoreModule. Each bind fills in name, content, formatted time and avatar. It shows an "@name:
 * " reply prefix only when the comment answers someone, and it uses ownFeed and the comment's
 * author to decide whether the delete button appears. Taps on the avatar and on the reply name
 * open user pages directly. Taps on the row and on delete go to the CommentActionListener, if one
 * is set.
 */
package com.teltemex.module_home.pyq;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.CommentBean;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_home.R;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, CommentListAdapter.CommentViewHolder> implements LoadMoreModule {

    public interface CommentActionListener{
        void onCommentClick(CommentBean bean);

        void onCommentDelete(CommentBean bean);
    }

    /**
     * Receives row and delete taps; it may stay null, in which case those taps do nothing.
     */
    CommentActionListener listener;

    /**
     * Read during each bind, so after it changes, existing rows must be rebound before their
     * delete buttons update.
     */
    private boolean ownFeed = false;


    public CommentListAdapter() {
        super(R.layout.item_comment_list);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setOwnFeed(boolean ownFeed) {
        this.ownFeed = ownFeed;
    }

    @Override
    protected void convert(CommentViewHolder holder, CommentBean data) {
        holder.nameView.setText(data.getNickname() + "");
        holder.contentView.setText(data.getContent());
        // Both branches set the visibility of the reply views because holders are reused across
        // rows; otherwise a row that earlier showed a reply would keep its reply prefix.
        if (!TextUtils.isEmpty(data.getReplyNickname())) {
            holder.replyLabel.setVisibility(View.VISIBLE);
            holder.replyNameView.setVisibility(View.VISIBLE);
            // Example: a reply nickname of ab shows as "@ab: " before the content, and tapping it
            // opens the page of the user being replied to.
            holder.replyNameView.setText("@" + data.getReplyNickname() + ": ");
            holder.replyNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    RouteNavigator.toUserPage(String.valueOf(data.getReplyUserId()));
                }
            });
        } else {
            holder.replyNameView.setVisibility(View.GONE);
            holder.replyLabel.setVisibility(View.GONE);
        }

        holder.timeView.setText(TimeUtil.formatTime(data.getCreateTime()));
        ImageLoader.getInstance().loadAvatar(holder.avatarView, data.getAvatar());
        // The owner of the feed may delete every comment on it.
        if (ownFeed) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            // On another user's feed, delete appears only on the signed-in user's own comments.
            // The stored user id is a string and is parsed to an int for the comparison.
            if (data.getUserId() == Integer.valueOf(UserManager.getInstance().getUserInfo().getUserId()).intValue()) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                RouteNavigator.toUserPage(String.valueOf(data.getUserId()));
            }
        });
        // Listeners are attached again on every bind so that a reused holder reports the comment
        // it now shows, not the one bound before.
        holder.itemView.setOnClickListener(view -> onItemClick(data, view));
        holder.deleteView.setOnClickListener(view -> onDeleteClick(data, view));
    }

    private void onItemClick(CommentBean data, View view) {
        if (listener != null) {
            listener.onCommentClick(data);
        }
    }

    private void onDeleteClick(CommentBean data, View view) {
        if (listener != null) {
            listener.onCommentDelete(data);
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so convert only sets their
     * contents.
     */
    static class CommentViewHolder extends BaseViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView replyNameView;
        TextView timeView;
        TextView contentView;
        TextView replyLabel;
        TextView deleteView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avter);
            nameView = itemView.findViewById(R.id.tv_user_name);
            replyNameView = itemView.findViewById(R.id.tv_hf_user_name);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            replyLabel = itemView.findViewById(R.id.tv_reply);
            deleteView = itemView.findViewById(R.id.tv_del);
        }
    }
}
