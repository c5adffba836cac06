/*
 * Pager adapter that serves fragments straight from a caller-owned list, with optional page
 * titles, and forces every page to be recreated on each data change.
 */
package com.teltemex.room;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor replaces this list with its argument, so the adapter reads the caller's list
     * itself; changes to it show up after notifyDataSetChanged.
     */
    List<Fragment> fragments = new ArrayList<>();

    private List<String> titles;

    public RoomFragmentAdapter(FragmentManager fm, List<Fragment> fragments ) {
        super(fm);
        this.fragments = fragments;

    }

    public RoomFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, or with an empty title list, each page's title is empty.
        return isCollectionEmpty(titles) ? "" : titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * @param list 传入的集合；
     * @return true：集合为null 集合无内容，返回true;
     * false：集合有内容，返回false。
     */
    public static boolean isCollectionEmpty(Collection list) {

        return list == null || list.isEmpty();
    }

    // 返回 POSITION_NONE，notifyDataSetChanged 时重新创建页面
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }
}
