/*
 * Shows one gift category in a four-column grid; the category id comes from the arguments set by
 * newInstance. The gift lists and their selected flags live in GiftManager. The inner adapter
 * reads GiftManager's list for its category on every count and bind, so it holds no copy and only
 * needs a redraw after that list changes. refresh marks this category as current in GiftManager
 * and then redraws; it runs when the view is made and after notifyGiftSent. Category 3 shows
 * counts instead of prices, and only category 3 registers with a parent ChatRoomGiftDialog.
 */
package com.teltemex.module_base.base_gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_gift.GiftManager;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.LiveDataBus;

import java.util.Iterator;
import java.util.List;

/**
 * One page of the gift panel: the gifts of one category in a grid; a tap chooses the gift of that
 * category (a chest box also shows what it may give). The backpack page hands itself to the panel,
 * which refreshes it after sending from the backpack.
 */
public class BaseGiftChildFragment extends Fragment {
    private static final String ARG_CATEGORY = "category";
    private final GiftAdapter adapter = new GiftAdapter();

    public static BaseGiftChildFragment newInstance(int category) {
        BaseGiftChildFragment fragment = new BaseGiftChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    public void selectGiftType() {
        GiftManager.getInstance().selectCategory(getCategory());
    }

    public int getGiftCount() {
        return GiftManager.getInstance().getCategoryCount(getCategory());
    }

    public boolean supportsBatchSend() {
        return getCategory() == 3;
    }

    public int getCategory() {
        // Without arguments the category is 0.
        return getArguments() == null ? 0 : getArguments().getInt(ARG_CATEGORY);
    }

    public boolean showsPriceBar() {
        return getCategory() == 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_fragment_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens only when the parent fragment is a ChatRoomGiftDialog; under any
        // other parent this page is never handed over.
        if (supportsBatchSend() && getParentFragment() instanceof ChatRoomGiftDialog) {
            ((ChatRoomGiftDialog) getParentFragment()).setChildFragment(this);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rvGift);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        refresh();
    }

    /** Shows the category's gifts again, after GiftManager changed them. */
    public void refresh() {
        selectGiftType();
        adapter.notifyDataSetChanged();
    }

    /** Gifts sent from the backpack: count fewer of giftId are left. */
    public void notifyGiftSent(int giftId, int count, int price) {
        // An iterator is used so entries can be removed during the walk. The loop does not stop at
        // the first match, so every entry with giftId is reduced. Example: rest count 5 with count
        // 2 leaves 3; rest count 2 with count 2 leaves 0, and the entry is removed.
        Iterator<GiftItemBean> it = GiftManager.getInstance().getGifts(getCategory()).iterator();
        while (it.hasNext()) {
            GiftItemBean gift = it.next();
            if (gift.getId() == giftId) {
                gift.setRestCount(gift.getRestCount() - count);
                if (gift.getRestCount() <= 0) {
                    it.remove();
                }
            }
        }
        refresh();
    }

    private void choose(GiftItemBean chosen) {
        for (GiftItemBean gift : GiftManager.getInstance().getGifts(getCategory())) {
            // Gifts are compared by identity, so only the tapped object is selected and every
            // other entry of the category is cleared, even an equal one.
            gift.setSelected(gift == chosen);
        }
        adapter.notifyDataSetChanged();
        // For chest boxes, the chosen gift is posted on the "EVENT_CHEST_BOX" channel of
        // LiveDataBus.
        if (getCategory() == 1) {
            LiveDataBus.getInstance().with("EVENT_CHEST_BOX").setValue(chosen);
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {
        private List<GiftItemBean> gifts() {
            return GiftManager.getInstance().getGifts(getCategory());
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            GiftItemBean gift = gifts().get(position);
            ImageLoader.getInstance().loadGiftIcon(holder.icon, gift.getIconUrl());
            holder.name.setText(gift.getName());
            // Category 3 shows the remaining count, such as "x4"; other categories show the price
            // with the 钻石 unit.
            holder.price.setText(showsPriceBar() ? "x" + gift.getRestCount() : gift.getPrice() + "钻石");
            holder.itemView.setSelected(gift.isSelected());
            // The listener captures this row's bean; binding the row again replaces the listener
            // with one for the new bean.
            holder.itemView.setOnClickListener(v -> choose(gift));
        }

        @Override
        public int getItemCount() {
            return gifts().size();
        }
    }

    private static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        GiftHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivGift);
            name = itemView.findViewById(R.id.tvGiftName);
            price = itemView.findViewById(R.id.tvGiftPrice);
        }
    }
}
