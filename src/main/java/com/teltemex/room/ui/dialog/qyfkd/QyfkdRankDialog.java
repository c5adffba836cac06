/*
 * Shows a bottom dialog with five ranking tabs, one per island type. initView builds one
 * QyfkdRankFragment per type and hands them to a ViewPager through BaseFragmentAdapter. It then
 * binds the tab titles to that pager, and each page fetches its own ranking data.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHYLJRankIndicator;
import com.teltemex.room.R;

import java.util.ArrayList;
import java.util.List;

public class QyfkdRankDialog extends BaseBottomDialog {
    private TyHYLJRankIndicator tabIndicator;
    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to pages by index, so this array must keep the same length and order as
     * the fragments added in initView, which is five.
     */
    private String[] tabTitles = {"水晶岛", "火山岛", "椰子岛", "沙漠岛", "森林岛"};

    private String normalColor = "#FFFFFF";
    private String selectedColor = "#5B87E5";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_rank;
    }


    @Override
    public void initView(View view) {
        tabIndicator = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        // Pages are added from "island05" down to "island01", so the first title pairs with
        // "island05" and the last title with "island01".
        fragments.add(QyfkdRankFragment.newInstance("island05"));
        fragments.add(QyfkdRankFragment.newInstance("island04"));
        fragments.add(QyfkdRankFragment.newInstance("island03"));
        fragments.add(QyfkdRankFragment.newInstance("island02"));
        fragments.add(QyfkdRankFragment.newInstance("island01"));
        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        tabIndicator.bindRankTitles(viewPager, tabTitles, normalColor, selectedColor);
    }
}
