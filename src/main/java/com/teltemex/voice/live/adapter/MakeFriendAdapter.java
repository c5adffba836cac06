/*
 * Keeps its own list of chat beans. setData replaces the list and redraws every row, while addItem
 * appends one bean and announces just that insert. Each bind fills avatar, nickname and text from
 * the bean at that position.
 */
package com.teltemex.voice.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.res_data.MakeFreindChatListBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.voice.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat lines of the make-friend square: avatar, nickname and text, oldest first.
 */
public class MakeFriendAdapter extends RecyclerView.Adapter<MakeFriendAdapter.ViewHolder> {
    /**
     * The adapter's own copy; the lists callers pass in are not held.
     */
    private final List<MakeFreindChatListBean> items = new ArrayList<>();

    public void setData(List<MakeFreindChatListBean> list) {
        items.clear();
        // Null clears the list.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(MakeFreindChatListBean item) {
        items.add(item);
        // The new bean's position is the last index: a list of 3 becomes 4, and the insert is
        // announced at 3.
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_make_friend_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MakeFreindChatListBean item = items.get(position);
        // The avatar image is loaded through ImageLoader from the bean's avatar value.
        ImageLoader.getInstance().loadAvatar(holder.avatar, item.getAvatar());
        holder.nickname.setText(item.getNickname());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up its three views once, when the row is created, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivAvatar);
            nickname = view.findViewById(R.id.tvNickName);
            content = view.findViewById(R.id.tvContent);
        }
    }
}
