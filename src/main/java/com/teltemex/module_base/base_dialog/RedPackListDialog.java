/*
 * Lists the room's red packets in a vertical RecyclerView; setRedPacks replaces the list and
 * redraws it. Each row is labelled by its position counted from one. A tap opens an
 * OpenRedPackDialog for that packet and then closes this list.
 */
package com.teltemex.module_base.base_dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.RoomRedpackItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's red packets waiting to be opened; a tap opens one.
 */
public class RedPackListDialog extends BaseCenterDialog {
    /**
     * Final and reused: setRedPacks clears and refills this list instead of replacing it, so the
     * adapter always reads the same list object.
     */
    private final List<RoomRedpackItemBean> packs = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_red_pack_list;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                // Rows need nothing beyond itemView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_item_red_pack, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                RoomRedpackItemBean pack = packs.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvName)).setText("红包 " + (position + 1));
                holder.itemView.setOnClickListener(v -> {
                    OpenRedPackDialog dialog = new OpenRedPackDialog();
                    // Shown on the manager this dialog itself belongs to, so the new dialog does
                    // not depend on this one, which dismisses next. setPackageId then starts its
                    // detail request.
                    dialog.show(getParentFragmentManager());
                    dialog.setPackageId(pack.getPackageId());
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return packs.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    /**
     * Needs initView to have run, because adapter is created there. redPacks must be non-null for
     * addAll.
     */
    public void setRedPacks(List<RoomRedpackItemBean> redPacks) {
        packs.clear();
        packs.addAll(redPacks);
        adapter.notifyDataSetChanged();
    }
}
