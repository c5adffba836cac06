/*
 * Gift page fixed to category 2: selecting it tells GiftManager to select category 2, and its item
 * count is GiftManager's count for that category. It reports false both for batch sending and for
 * showing the price bar.
 */
package com.teltemex.module_base.base_gift.fragment;

import android.os.Bundle;

import com.teltemex.module_base.base_gift.GiftManager;

public class ExpressGiftFragment extends BaseGiftChildFragment {

    public static ExpressGiftFragment newInstance() {
        ExpressGiftFragment fragment = new ExpressGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void selectGiftType() {
        GiftManager.getInstance().selectCategory(2);
    }

    @Override
    public int getGiftCount() {
        return GiftManager.getInstance().getCategoryCount(2);
    }

    @Override
    public boolean supportsBatchSend() {
        return false;
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public boolean showsPriceBar() {
        return false;
    }
}
