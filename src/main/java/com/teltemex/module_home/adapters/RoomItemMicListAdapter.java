/*
 * Shows a list of avatar URLs as a linear vlayout section. setItems replaces the backing list and
 * refreshes; onCreateViewHolder inflates one avatar row per entry. onBindViewHolder loads the
 * avatar and zeroes the margins of the first row. The ViewHolder binds its ImageView through
 * ButterKnife when it is constructed.
 */
package com.teltemex.module_home.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;

import java.util.ArrayList;
import java.util.List;

public class RoomItemMicListAdapter extends DelegateAdapter.Adapter<RoomItemMicListAdapter.ViewHolder> {

    /**
     * The adapter owns this list, and setItems copies the caller's elements into it. Later changes
     * to the caller's list don't show until setItems runs again.
     */
    private List<String> items = new ArrayList<>();

    public void setItems(List<String> items) {
        // Clearing before adding replaces the whole content. notifyDataSetChanged then redraws
        // every row rather than animating individual changes.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_item_mic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomItemMicListAdapter.ViewHolder holder, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so no load call is made for such
        // entries.
        if (!TextUtils.isEmpty(items.get(position))) {
            ImageLoader.getInstance().loadAvatar(holder.ivAvater, items.get(position));

        }
        // Only the row at position 0 has its margins set to zero on all sides; other rows keep the
        // margins from the item layout.
        if (position == 0) setViewMargins(holder.ivAvater, 0, 0, 0, 0);
    }

    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params carry margins are changed; for others the method does
        // nothing. requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ivAvater)
        ImageView ivAvater;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
