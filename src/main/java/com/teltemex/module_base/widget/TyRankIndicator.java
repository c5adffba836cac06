/*
 * Tab strips for rank pages, with a purple pill-shaped highlight behind the selected title and
 * clip-colored text. setupTitles takes its titles from the caller, while setViewPager uses the
 * three built-in titles in the titles field. Both bind the pager, build an adapter of
 * ClipPagerTitleViews and one LinePagerIndicator, and attach the navigator. They differ in side
 * padding, 10dp versus 18dp, and only setupTitles sets a text size.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_util.DensityUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TyRankIndicator extends MagicIndicator {
    /**
     * Titles used by setViewPager. The setupTitles parameter of the same name hides this field, so
     * that method never reads it.
     */
    private String[] titles = {"日榜", "周榜", "月榜"};
    /**
     * Parsed in every getTitleView call of both methods. The part of a title covered by the
     * highlight is drawn in clipColor and the rest in textColor, which is white with 0x99 alpha,
     * about 60% opaque.
     */
    private String clipColor = "#FFFFFF";
    private String textColor = "#99FFFFFF";
    private Context context;

    public TyRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //绑定显示标题
    public void setupTitles(ViewPager pager, String[] titles) {
        // Binding forwards pager scroll and selection events so the pill and the clipped text
        // follow swipes.
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Here titles is the method parameter, not the field.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                // 10dp of padding on each side widens every title, and with it the pill that
                // MODE_MATCH_EDGE draws to the title's edges.
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setTextSize(DensityUtil.toPx(14.0F));
                simplePagerTitleView.setClipColor(Color.parseColor(clipColor));
                simplePagerTitleView.setTextColor(Color.parseColor(textColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // i is captured per title, so each tap switches to that title's page.
                        pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 30dp-tall line in MODE_MATCH_EDGE spans the whole title width. With a 20dp
                // corner radius it acts as a rounded pill behind the selected text rather than an
                // underline.
                indicator.setLineHeight(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 20));

                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#8A3EF4"));
                return indicator;
            }
        });
        // Adjust mode off lets titles keep their padded widths and the strip scroll if they
        // overflow.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


    //绑定显示标题
    public void setViewPager(ViewPager viewPager) {
        // Same binding as setupTitles, but with the three fixed titles, 18dp side padding and no
        // setTextSize call, which leaves the title view's own default size.
        ViewPagerHelper.bind(this, viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 18), 0, UIUtil.dip2px(context, 18), 0);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setClipColor(Color.parseColor(clipColor));
                simplePagerTitleView.setTextColor(Color.parseColor(textColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // viewPager is this method's parameter, so taps switch the pager that was
                        // passed in here.
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 20));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);

                indicator.setColors(Color.parseColor("#8A3EF4"));
                return indicator;
            }
        });
        // Adjust mode off keeps each pill as wide as its padded title instead of splitting the
        // width equally.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


}
