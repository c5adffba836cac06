package com.teltemex.voice.live.pager;

import androidx.fragment.app.Fragment;

/**
 * Provides page fragments and the page count.
 */
public interface PageFragmentProvider {

    /**
     * Returns the page fragment at given position.
     *
     * @param position page index
     * @return fragment instance for the page
     */
    Fragment getFragment(int position);

    /**
     * Returns total number of pages.
     *
     * @return page count
     */
    int getCount();
}
