package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.base_util.DensityUtil;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One tab of the main bottom bar: icon over title, the checked icon and colour while selected,
 * and a red count badge (hidden at 0).
 */
public class TyBottomItem extends BaseTabItem {
    private static final int COLOR_CHECKED = Color.parseColor("#8A3EF4");
    private static final int COLOR_UNCHECKED = Color.parseColor("#999999");

    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private int uncheckedRes;
    private int checkedRes;

    public TyBottomItem(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        content.addView(icon, new LinearLayout.LayoutParams(DensityUtil.dp2px(24), DensityUtil.dp2px(24)));
        title = new TextView(context);
        title.setTextSize(11);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(DensityUtil.dp2px(16));
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.parseColor("#FF3B30"));
        dot.setCornerRadius(DensityUtil.dp2px(8));
        badge.setBackground(dot);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(16),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = DensityUtil.dp2px(20);
        badgeParams.topMargin = DensityUtil.dp2px(2);
        addView(badge, badgeParams);
    }

    public void init(int uncheckedRes, int checkedRes, String title) {
        this.uncheckedRes = uncheckedRes;
        this.checkedRes = checkedRes;
        this.title.setText(title);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        icon.setImageResource(checked ? checkedRes : uncheckedRes);
        title.setTextColor(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
    }

    @Override
    public void setMessageNumber(int number) {
        badge.setText(String.valueOf(number));
        badge.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void clearBadge() {
        setMessageNumber(0);
    }
}
