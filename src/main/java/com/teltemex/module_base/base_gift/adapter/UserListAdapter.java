/*
 * Shows the seat users as tappable avatars. The selection is not held here but in each
 * SeatListBean's selected flag, so the beans passed to setData carry it. Every change goes through
 * changed, whether it is a single tap, selectAll or clearSelection. changed redraws all rows and
 * hands the listener a fresh list of the selected beans in seat order.
 */
package com.teltemex.module_base.base_gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift receivers row: one avatar per seat user, tapped on and off; the selection is the
 * seat entries' selected flag.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.Holder> {
    private final Context context;
    private List<SeatListBean> users = new ArrayList<>();
    /**
     * Optional; when null, a change only redraws the rows.
     */
    private SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(List<SeatListBean> selectedList);
    }

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setData(List<SeatListBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Example: three users with one unselected gives false. An empty list also gives false, even
     * though no entry is unselected.
     */
    public boolean isAllSelected() {
        for (SeatListBean user : users) {
            if (!user.isSelected()) {
                return false;
            }
        }
        return !users.isEmpty();
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    /**
     * The flags are set on the beans themselves, so the caller's list sees the change too.
     */
    private void setAllSelected(boolean selected) {
        for (SeatListBean user : users) {
            user.setSelected(selected);
        }
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        if (selectionListener != null) {
            // A new list is built on each change, so the listener may keep it. It holds the same
            // bean objects, not copies.
            List<SeatListBean> selected = new ArrayList<>();
            for (SeatListBean user : users) {
                if (user.isSelected()) {
                    selected.add(user);
                }
            }
            selectionListener.onSelectionChanged(selected);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.gift_item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SeatListBean user = users.get(position);
        ImageLoader.getInstance().loadAvatar(holder.avatar, user.getAvatar());
        holder.name.setText(user.getNickname());
        // The bean's flag drives the row's selected look through the item view's selected state.
        holder.itemView.setSelected(user.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Toggles the bean captured for this row, then reports the whole selection, not just
            // this one change.
            user.setSelected(!user.isSelected());
            changed();
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivAvatar);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
