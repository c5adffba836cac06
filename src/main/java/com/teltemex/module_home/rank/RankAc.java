/*
 * Hosts the ranking screen: a two-tab title indicator over a ViewPager that holds a wealth and a
 * charm RankTypeFragment, plus a rule dialog. start passes the tab to open as the "position"
 * extra. initViews applies that tab only after the indicator and the pager are built and bound
 * together. The tab order comes from titles and from the fragments list, wealth first and charm
 * second. Page changes swap the background image and the toolbar's selected state.
 */
package com.teltemex.module_home.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_dialog.RuleDialog;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.ScaleTransitionPagerTitleView;
import com.teltemex.module_home.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RankAc extends BaseAc {
    /**
     * Rank type codes passed to RankTypeFragment.newInstance. Only TYPE_WEALTH and TYPE_CHARM get
     * a page here.
     */
    public static final int TYPE_WEALTH = 0;
    public static final int TYPE_CHARM = 1;
    public static final int TYPE_POPULARITY = 2;

    private ImageView bgImageView;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private FrameLayout toolbarLayout;
    /**
     * Index of the page to open, read from the "position" extra; it is 0 when the extra is absent.
     */
    private int position;
    private List<Fragment> fragments = new ArrayList<>();
    private RankTypeFragment charmFragment;
    private RankTypeFragment wealthFragment;
    /**
     * Tab titles. Index 0 pairs with wealthFragment and index 1 with charmFragment in
     * initViewPager, so the two orders must match.
     */
    private String[] titles = {"财富榜", "魅力榜"};

    /**
     * Opens the screen on tab position, where 0 is wealth and 1 is charm, the order initViewPager
     * adds the pages in.
     */
    public static void start(Context ctx, int position) {
        Intent intent = new Intent(ctx, RankAc.class);
        intent.putExtra("position", position);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ac_rank;
    }

    @Override
    public void initViews() {
        super.initViews();
        position = getIntent().getIntExtra("position", 0);
        bgImageView = findViewById(R.id.rank_bg_iv);
        magicIndicator = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_rank);
        toolbarLayout = findViewById(R.id.fl_toolbar);
        charmFragment = RankTypeFragment.newInstance(TYPE_CHARM, "");
        wealthFragment = RankTypeFragment.newInstance(TYPE_WEALTH, "");

        // The navigator and the pager adapter are both set before ViewPagerHelper.bind and setCurrentItem run.
        initIndicator();
        initViewPager();
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(position);
        findViewById(R.id.tvRankRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The rule dialog gets its text right after show, covering the daily and weekly
                // boards of both wealth and charm.
                RuleDialog dialog = new RuleDialog(RankAc.this);
                dialog.show();
                dialog.setContent("财富榜\n" +
                        "日榜：以1：1的比例统计用户当天在聊天室中送出礼物的价值总和（称为财富值），并从高到低排名。每天00：00财富日榜清0。\n" +
                        "周榜：统计用户本周在聊天室中产生的财富值总和，并从高到低排名。每周一00：00财富周榜清0。\n\n" +
                        "魅力榜\n" +
                        "日榜：以1：1的比例统计用户当天在聊天室中收到礼物的价值总和（称为魅力值），并从高到低排名。每天00：00魅力日榜清0。\n" +
                        "周榜：统计用户本周在聊天室中产生的魅力值总和，并从高到低排名。每周一00：00魅力周榜清0。");
            }
        });

    }

    /**
     * Builds one scaling title for each entry of titles, plus a white underline. Tapping a title
     * moves the pager to that title's index.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 3 dp tall and 12 dp wide with 1.5 dp corners, converted to pixels
                // for this context. MODE_EXACTLY keeps the 12 dp width instead of matching the
                // title width.
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.5));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        fragments.add(wealthFragment);
        fragments.add(charmFragment);

        // The offscreen limit equals the page count, so both fragments stay alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 selects the toolbar and shows the wealth background. Page 1 clears the
                // selection and shows the charm background. Any other index changes nothing.
                if (i == 0) {
                    toolbarLayout.setSelected(true);
                    bgImageView.setBackgroundResource(R.drawable.home_rank_wealth_bg);

                } else if (i == 1) {
                    toolbarLayout.setSelected(false);
                    bgImageView.setBackgroundResource(R.drawable.home_rank_charm_bg);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
