/*
 * Shows one gift at a time from a list in a centered dialog, with previous and next buttons that
 * move the index. setData copies the list and shows the requested entry. The buttons call showGift
 * with position minus or plus one. showGift ignores any index outside the list, so stepping stops
 * at both ends instead of wrapping.
 */
package com.teltemex.module_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift of the gift wall shown large; the arrows step through the gifts of the wall.
 */
public class GiftWallShowDialog extends BaseCenterDialog {

    /**
     * The dialog keeps its own copy of the caller's list, so later changes to the passed list do
     * not reach it.
     */
    private final List<GiftWallItemBean> gifts = new ArrayList<>();
    private int position;
    private ImageView ivGift;
    private TextView tvGiftName;
    private TextView tvGiftCount;

    @Override
    public int getLayoutId() {
        return R.layout.mine_dialog_gift_wall_show;
    }

    @Override
    public void initView(View view) {
        ivGift = view.findViewById(R.id.ivGift);
        tvGiftName = view.findViewById(R.id.tvGiftName);
        tvGiftCount = view.findViewById(R.id.tvGiftCount);
        view.findViewById(R.id.tvPrev).setOnClickListener(v -> showGift(position - 1));
        view.findViewById(R.id.tvNext).setOnClickListener(v -> showGift(position + 1));
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    /**
     * Shows the gift at position of the list; called after show().
     */
    public void setData(int position, List<GiftWallItemBean> list) {
        // With an empty list or an out-of-range position nothing is shown and position keeps its
        // old value.
        gifts.clear();
        gifts.addAll(list);
        showGift(position);
    }

    /**
     * Example: with 3 gifts and position 2, next asks for 3, which fails the bounds check and
     * leaves the view and position as they were.
     */
    private void showGift(int index) {
        if (index < 0 || index >= gifts.size()) {
            return;
        }
        // position is set only after the bounds check, so once any gift is shown it always names
        // the shown gift.
        position = index;
        GiftWallItemBean gift = gifts.get(index);
        ImageLoader.getInstance().loadGiftIcon(ivGift, gift.getIconUrl());
        tvGiftName.setText(gift.getGiftName());
        tvGiftCount.setText("x" + gift.getCount());
    }
}
