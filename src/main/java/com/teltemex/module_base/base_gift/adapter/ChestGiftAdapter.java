/*
 * Feeds a RecyclerView of chest-box gifts from the list in gifts. setData swaps the list and
 * redraws every row. Each bound row shows the gift's icon, its name, and its price with the 钻石
 * unit. A gift with a positive rest count also gets that count after its name, which is what sets
 * opened-box rows apart from possible-prize rows.
 */
package com.teltemex.module_base.base_gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chest box may give (gifts with their price), and what an opened box gave (with a count).
 */
public class ChestGiftAdapter extends RecyclerView.Adapter<ChestGiftAdapter.Holder> {
    private List<GiftItemBean> gifts = new ArrayList<>();

    public void setData(List<GiftItemBean> gifts) {
        // A null list becomes an empty one, so getItemCount and binding never see null. Any other
        // list is kept as given and not copied.
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_chest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftItemBean gift = gifts.get(position);
        ImageLoader.getInstance().loadGiftIcon(holder.icon, gift.getIconUrl());
        // Example: "Rose" with rest count 3 shows "Rose x3"; with 0 or less it shows just "Rose".
        holder.name.setText(gift.getRestCount() > 0 ? gift.getName() + " x" + gift.getRestCount() : gift.getName());
        holder.price.setText(gift.getPrice() + "钻石");
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivGift);
            name = itemView.findViewById(R.id.tvGiftName);
            price = itemView.findViewById(R.id.tvGiftPrice);
        }
    }
}
