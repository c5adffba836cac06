/*
 * Hosts three fragments in a ViewPager, with a matching row of three tab views. Tapping tab i
 * moves the pager to page i, and each page change marks only the matching tab as selected, so tabs
 * and pager stay in step from either side. The first page comes from the index extra, or 0 when
 * the extra is absent.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.fragment.VisitorMeFg;
import com.teltemex.module_mine.fragment.VisitorRoomFg;
import com.teltemex.module_mine.fragment.VisitorWhoFg;

import java.util.ArrayList;
import java.util.List;

/**
 * The three visitor lists as pages: who visited me (0), whom I visited (1) and who visited my room
 * (2); index picks the first page shown.
 */
public class VisitorAc extends BaseAc {

    /**
     * Indexes match the fragment order in initView: tab i belongs to page i.
     */
    private final View[] tabs = new View[3];
    private ViewPager viewPager;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, VisitorAc.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_visitor;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("访客");
        tabs[0] = findViewById(R.id.tvVisitorMe);
        tabs[1] = findViewById(R.id.tvVisitorWho);
        tabs[2] = findViewById(R.id.tvVisitorRoom);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VisitorMeFg.newInstance());
        fragments.add(VisitorWhoFg.newInstance());
        fragments.add(VisitorRoomFg.newInstance());
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i for the lambda, since the loop variable keeps changing.
            int page = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        int index = getIntent().getIntExtra("index", 0);
        // When index is 0 the pager is already on that page and reports no page change, so
        // selectTab is called directly to mark the first tab.
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    /**
     * Example: position 2 clears tabs 0 and 1 and selects tab 2.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
