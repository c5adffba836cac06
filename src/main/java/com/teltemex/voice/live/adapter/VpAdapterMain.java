/*
 * Hands out the main screen's pages from a PageFragmentProvider, which supplies both the page
 * count and each page's fragment; only the current page is resumed.
 */
package com.teltemex.voice.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltemex.voice.live.pager.PageFragmentProvider;

/**
 * The main screen's pages: the host hands out each page's fragment and the page count.
 */
public class VpAdapterMain extends FragmentPagerAdapter {
    private PageFragmentProvider host;

    public VpAdapterMain(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Returns this so the host can be set in the same expression; getItem calls the host directly,
     * so one must be set before pages are requested.
     */
    public VpAdapterMain setHost(PageFragmentProvider host) {
        this.host = host;
        return this;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return host.getFragment(position);
    }

    @Override
    public int getCount() {
        // With no host there are zero pages, so getItem is never asked for one.
        return host == null ? 0 : host.getCount();
    }
}
