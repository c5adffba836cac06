/*
 * Turns a string array into equal-width tabs for a ViewPager, each built from a custom layout
 * whose text color and selected state follow the current page. bindRankTitles binds the pager to
 * this indicator and supplies an adapter that inflates one title view per entry. It installs no
 * moving line, so the current page is marked only by the text color and by whatever the layout
 * draws for the selected state.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TyHYLJRankIndicator extends MagicIndicator {

    private Context context;

    public TyHYLJRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyHYLJRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //绑定rank显示标题
    public void bindRankTitles(ViewPager pager, String[] titles, String normlaColor, String selectedColor) {
        // Forwards the pager's scroll and selection events to this indicator. Without this,
        // onSelected and onDeselected would not fire when the user swipes.
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_jx_fkd_indicator);
                // The inflated item_jx_fkd_indicator layout must contain a TextView with id
                // title_text, or the setText call below hits a null reference.
                TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(titles[i]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // i is captured per title, so a tap moves the pager to that title's page
                        // and the change listener below then recolors the titles.
                        pager.setCurrentItem(i);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Both color strings go through Color.parseColor on every selection
                        // change, so they must be in a form it accepts, such as "#RRGGBB" or
                        // "#AARRGGBB". Anything else throws IllegalArgumentException at that
                        // moment, not when the tabs are bound. setSelected lets state-list
                        // drawables in the layout switch along with the text.
                        titleText.setTextColor(Color.parseColor(selectedColor));
                        titleText.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor(normlaColor));
                        titleText.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without a moving line.
                return null;
            }
        });
        // Adjust mode on spreads the titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        setNavigator(commonNavigator);
    }
}
