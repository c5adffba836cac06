/*
 * Lists the gift-count choices in a RecyclerView. Each row shows a count and its wish text, and
 * tapping a row passes that row's count to the listener set through setOnSelectListener. setData
 * replaces the whole list and redraws it.
 */
package com.teltemex.module_base.base_gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.teltemex.module_base.base_gift.GiftNumSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift count list: count and its wish; a tap hands the count on.
 */
public class SpinerAdapter extends RecyclerView.Adapter<SpinerAdapter.Holder> {
    private List<GiftNumSelectBean> items = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private GiftNumSelectListener listener;

    public void setOnSelectListener(GiftNumSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<GiftNumSelectBean> items) {
        // The list is kept as given and read at every count and bind, so it must not be null once
        // set.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_spiner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftNumSelectBean item = items.get(position);
        holder.num.setText(item.getNum());
        holder.des.setText(item.getDes());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after the rows were drawn still gets the taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(item.getNum());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView num;
        final TextView des;

        Holder(@NonNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.tvNum);
            des = itemView.findViewById(R.id.tvDes);
        }
    }
}
