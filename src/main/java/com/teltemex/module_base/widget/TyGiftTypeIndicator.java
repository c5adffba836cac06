/*
 * Builds a horizontally scrolling tab strip for a ViewPager from a list or an array of title
 * strings, using MagicIndicator's CommonNavigator. Both bind methods do the same work. They hook
 * this indicator to the pager's page events, then install an adapter that creates one clip-style
 * title per entry and a short rounded line under the current one, then attach the navigator. The
 * adapter keeps a reference to the given list or array, so its contents are read whenever the
 * library asks for the count or a title.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_util.DensityUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TyGiftTypeIndicator extends MagicIndicator {

    private Context context;
    private String indicatorColor = "#FFFFFF";
    private String clipColor = "#FEAF7D";
    private String textColor = "#FFFFFF";

    public TyGiftTypeIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyGiftTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setClipColor(String clipColor) {
        this.clipColor = clipColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void bindTitles(ViewPager pager, List<String> titles) {
        // ViewPagerHelper.bind registers a page-change listener on the pager that forwards scroll
        // and selection events to this indicator. Those events are what move the line and recolor
        // the titles as the user swipes.
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count should equal the pager's page count, because a click on title i calls
                // setCurrentItem(i) on that same pager.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(DensityUtil.toPx(14.0F));

                // Unselected text is drawn in a translucent white. The part of the title covered
                // by the selection is painted in the clip color, so a title fills in white as its
                // page scrolls into place.
                simplePagerTitleView.setTextColor(Color.parseColor("#88FFFFFF"));
                simplePagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is reported to the applog Tracker before switching pages. The
                        // index i is captured per title view, so each title jumps to its own page.
                        Tracker.onClick(view);
                        pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a fixed 12dp-wide, 3dp-high line centred under the selected
                // title, with ends rounded by a 1.5dp radius, instead of matching the title's
                // width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        // With adjust mode off, each title keeps its own width and the strip scrolls when the
        // titles overflow, instead of the width being split equally.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }

    /**
     * Array counterpart of bindTitles, with the same sizes, colors, line and click handling; only
     * the source of the count and the text differs.
     */
    public void bindTitleArray(ViewPager pager, String[] titles) {
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setTextSize(DensityUtil.toPx(14.0F));
                simplePagerTitleView.setTextColor(Color.parseColor("#88FFFFFF"));
                simplePagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }
}
