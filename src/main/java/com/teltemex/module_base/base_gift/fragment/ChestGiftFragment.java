/*
 * Gift page fixed to category 1: selecting it tells GiftManager to select category 1, and its item
 * count is GiftManager's count for that category. It reports false both for batch sending and for
 * showing the price bar.
 */
package com.teltemex.module_base.base_gift.fragment;

import android.os.Bundle;

import com.teltemex.module_base.base_gift.GiftManager;

public class ChestGiftFragment extends BaseGiftChildFragment {

    public static ChestGiftFragment newInstance() {
        ChestGiftFragment fragment = new ChestGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void selectGiftType() {
        GiftManager.getInstance().selectCategory(1);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getCategoryCount(1);
    }

    @Override
    public boolean supportsBatchSend() {
        return false;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public boolean showsPriceBar() {
        return false;
    }
}
