/*
 * Builds the gift panel's pages. The page count is fixed when the adapter is made. Each position
 * is mapped through GiftManager's category id list to a fragment: the chest and love pages for ids
 * 1 and 2, and the plain grid for every other id.
 */
package com.teltemex.module_base.base_gift.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltemex.module_base.base_gift.GiftManager;
import com.teltemex.module_base.base_gift.fragment.BaseGiftChildFragment;
import com.teltemex.module_base.base_gift.fragment.ChestGiftFragment;
import com.teltemex.module_base.base_gift.fragment.ExpressGiftFragment;

/**
 * One page per gift category, in GiftManager's order: chest boxes (1) and love gifts (2) have
 * their own pages, the others the plain gift grid.
 */
public class GiftViewPagerAdapter extends FragmentPagerAdapter {
    private final int pageCount;

    public GiftViewPagerAdapter(FragmentManager fm, int pageCount) {
        // Only the page on screen is resumed; the pages beside it stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes the category list directly, so pageCount must not exceed that
        // list's size.
        int category = GiftManager.getInstance().getCategoryIds().get(position);
        if (category == 1) {
            return ChestGiftFragment.newInstance();
        }
        if (category == 2) {
            return ExpressGiftFragment.newInstance();
        }
        return BaseGiftChildFragment.newInstance(category);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
