/*
 * Sets up a scrolling row of page titles for a ViewPager, with caller-chosen normal and selected
 * colors and an optional short purple line under the current title. The three public methods form
 * a chain. setupTitles fixes the text size at 18 and calls setupTitlesWithSize, which turns the
 * line on and calls setupTitlesFull, where all the work is done. setupTitlesFull binds the pager
 * to this indicator, builds an adapter that creates one ScaleTransitionPagerTitleView per title,
 * and attaches the navigator.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TyHomeIndicator extends MagicIndicator {

    private Context context;

    public TyHomeIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyHomeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //绑定首页显示标题
    public void setupTitles(ViewPager pager, String[] titles, String normalColor, String selectedColor) {
        setupTitlesWithSize(pager, titles, normalColor, selectedColor, 18);
    }
    
    //绑定首页显示标题（可自定义字体大小）
    public void setupTitlesWithSize(ViewPager pager, String[] titles, String normalColor, String selectedColor, float textSizeSp) {
        setupTitlesFull(pager, titles, normalColor, selectedColor, textSizeSp, true);
    }
    
    //绑定首页显示标题（完整配置）
    public void setupTitlesFull(ViewPager pager, String[] titles, String normalColor, String selectedColor, float textSizeSp, boolean showIndicator) {
        // Binding first makes the pager's scroll and selection events reach this indicator, which
        // is what drives the title colors and the line.
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[i]);
                // The size is passed through unchanged; the usual value of 18 comes from
                // setupTitles.
                simplePagerTitleView.setTextSize(textSizeSp);
                // With 4dp on the left and 10dp on the right, neighbouring titles end up 14dp
                // apart (10dp after one plus 4dp before the next).
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 4), 0, UIUtil.dip2px(context, 10), 0);
                // Both color strings are parsed here for each title view, so an unparsable value
                // throws IllegalArgumentException when the navigator builds its titles.
                simplePagerTitleView.setNormalColor(Color.parseColor(normalColor));
                simplePagerTitleView.setSelectedColor(Color.parseColor(selectedColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // i is captured per title, so each title switches the pager to its own
                        // page.
                        pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With showIndicator false, no line is drawn and the title colors alone mark the
                // current page.
                if (!showIndicator) {
                    return null;
                }
                // MODE_EXACTLY keeps the line at a fixed 15dp by 2dp whatever the title's length,
                // centred under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#C917FD"));
                return indicator;
            }
        });
        // Adjust mode off lets titles keep their natural widths and the row scroll horizontally.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }

}
