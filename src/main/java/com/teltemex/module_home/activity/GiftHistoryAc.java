/*
 * Routed gift history screen with two GiftHistoryFg pages, index 0 and 1, under a two-title tab
 * bar. The titles, the fragments and the offscreen limit are all set up once in initView.
 */
package com.teltemex.module_home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.fragment.GiftHistoryFg;

import java.util.ArrayList;

@Route(path = "/module_home/giftlist")
public class GiftHistoryAc extends BaseAc {

    @BindView(R2.id.tabLayout)
    TyHomeIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager       viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_gift_history;
    }

    @Override
    public void initView() {
        super.initView();

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // The fragment order must line up with the title array: index 0 with the first title, 1
        // with the second.
        fragmentArrayList.add(GiftHistoryFg.newInstance(0));
        fragmentArrayList.add(GiftHistoryFg.newInstance(1));

        tabLayout.setupTitles(viewPager, new String[]{"收到", "送出"}, "#888888", "#333333");
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragmentArrayList));
        // Keeps both pages alive, since the limit equals the fragment count.
        viewPager.setOffscreenPageLimit(fragmentArrayList.size());
    }
}
