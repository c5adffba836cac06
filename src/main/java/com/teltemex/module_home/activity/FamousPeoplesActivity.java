/*
 * Two-tab screen whose pages are FamousPeoplesFg instances for index 0 and 1, shown in a ViewPager
 * under a TyHomeIndicator title bar. The view fields are filled by the ButterKnife binding class
 * FamousPeoplesActivity_ViewBinding. Switching pages swaps the background image so that each tab
 * has its own backdrop.
 */
package com.teltemex.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.fragment.FamousPeoplesFg;

import java.util.ArrayList;

public class FamousPeoplesActivity extends BaseAc {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FamousPeoplesActivity.class));
    }

    @BindView(R2.id.tabLayout)
    TyHomeIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager       viewPager;
    @BindView(R2.id.ivBg)
    ImageView       ivBg;
    @BindView(R2.id.rlContent)
    RelativeLayout  rlContent;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_famous_peoples;
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment order matches the title array below: index 0 pairs with the first title and
        // index 1 with the second.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(FamousPeoplesFg.newInstance(0));
        fragmentArrayList.add(FamousPeoplesFg.newInstance(1));

        tabLayout.setupTitlesFull(viewPager, new String[]{"红人堂", "富豪堂"}, "#FFFFFF", "#FFFFFF", 20.0F, false);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragmentArrayList));
        // The limit equals the page count, so both fragments stay alive when switching instead of
        // being recreated.
        viewPager.setOffscreenPageLimit(fragmentArrayList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 gets one background and every other index gets the second. This only
                // reacts to page changes, so the starting background is whatever the layout
                // supplies.
                if (i == 0) {
                    ivBg.setBackgroundResource(R.drawable.bg_famous_hr);
                } else {
                    ivBg.setBackgroundResource(R.drawable.bg_famous_fh);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
