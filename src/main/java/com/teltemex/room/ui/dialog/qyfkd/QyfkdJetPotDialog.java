/*
 * Shows a bottom dialog that pages through the jackpot lists of the five island types. It holds
 * one QyfkdJetPotFragment per type in a ViewPager and binds a tab indicator to that pager with the
 * title array and two tag strings.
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

public class QyfkdJetPotDialog extends BaseBottomDialog {
    private TyHYLJRankIndicator tabIndicator;
    /**
     * List position is page position; tabTitles has five entries, one for each of the five pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"", "", "", "", "",};
    private String tagFirst = "";
    private String tagSecond = "";
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_jetpot;
    }

    @Override
    public void initView(View view) {
        tabIndicator = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        // Pages run from ISLAND_05 down to ISLAND_01, the reverse of the home dialog's constants,
        // so the first tab shows ISLAND_05.
        fragments.add(QyfkdJetPotFragment.newInstance(QyfkdHomeDialog.ISLAND_05));
        fragments.add(QyfkdJetPotFragment.newInstance(QyfkdHomeDialog.ISLAND_04));
        fragments.add(QyfkdJetPotFragment.newInstance(QyfkdHomeDialog.ISLAND_03));
        fragments.add(QyfkdJetPotFragment.newInstance(QyfkdHomeDialog.ISLAND_02));
        fragments.add(QyfkdJetPotFragment.newInstance(QyfkdHomeDialog.ISLAND_01));
        // The adapter uses the child fragment manager, so the pages belong to this dialog rather
        // than to its host.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        tabIndicator.bindRankTitles(viewPager, tabTitles, tagSecond, tagFirst);
    }
}
