/*
 * Builds a scrolling tab strip for a ViewPager from room tab records, each title showing a name
 * and an optional icon loaded through ImageLoader. setupRoomTabs binds the pager, then supplies an
 * adapter that inflates item_ty_party_indicator per tab, with no moving line. Text color follows
 * the settled selection through onSelected and onDeselected. The selected state of the text and
 * its container follows the swipe through onEnter and onLeave, so drawables in the layout react
 * while a page is still sliding in.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.RoomTabBean;
import com.teltemex.module_base.base_util.ImageLoader;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TyPartyIndicator extends MagicIndicator {

    private Context context;
    private String indicatorColor = "#333333";
    private String clipColor = "#8413EB";
    private String textColor = "#FFFFFF";

    public TyPartyIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyPartyIndicator(Context context, AttributeSet attrs) {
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

    public void setupRoomTabs(ViewPager pager, List<RoomTabBean> roomTabs, String normalColor, String selectedColor) {
        // Binding forwards the pager's scroll and selection events, which are what trigger the
        // four title-change callbacks below.
        ViewPagerHelper.bind(this, pager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is read by reference as titles are built. Its size must equal the
                // pager's page count for setCurrentItem(i) to reach the matching page.
                return roomTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_ty_party_indicator);
                TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                // The layout must provide title_text, llContent and ivIcon, or these lookups
                // return null and the calls below fail.
                LinearLayout llContent = commonPagerTitleView.findViewById(R.id.llContent);
                ImageView iconImage = commonPagerTitleView.findViewById(R.id.ivIcon);
                titleText.setText(roomTabs.get(i).getName());
                // getIcon must return a non-null string here. An empty one makes the image GONE,
                // which also removes its space, so the name stands alone.
                if (roomTabs.get(i).getIcon().isEmpty()) {
                    iconImage.setVisibility(GONE);
                } else {
                    iconImage.setVisibility(VISIBLE);
                    ImageLoader.getInstance().loadImage(iconImage, roomTabs.get(i).getIcon());
                }
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        pager.setCurrentItem(i);
                    }
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The color strings are parsed on every selection change, so an unparsable
                        // value throws IllegalArgumentException only when a tab is first selected
                        // or deselected.
                        titleText.setTextColor(Color.parseColor(selectedColor));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor(normalColor));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // onLeave and onEnter are called repeatedly with a percent during a swipe.
                        // The selected state flips as soon as a title starts leaving or entering,
                        // whatever the percent, while the color waits for the settled selection.
                        titleText.setSelected(false);
                        llContent.setSelected(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setSelected(true);
                        llContent.setSelected(true);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No line is drawn; the current tab shows only through its text color and selected
                // states.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 0.8f;
            }
        });
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


}
