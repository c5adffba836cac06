/*
 * Resolves the ten views GiftWallAc uses under a root view and writes them into its fields: the
 * tab indicator, the pager, name, avatar, two level views, the description, the two toggle labels
 * and a noble icon. unbind nulls them all. Each lookup throws if its id is missing or the view has
 * the wrong type.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_mine.R;

public class GiftWallAc_ViewBinding implements Unbinder {
  private GiftWallAc target;

  public GiftWallAc_ViewBinding(GiftWallAc target) {
    // Searches from the window's decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public GiftWallAc_ViewBinding(GiftWallAc target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.lvCf = Utils.findRequiredViewAsType(source, R.id.lvCf, "", LevelView.class);
    target.lvMl = Utils.findRequiredViewAsType(source, R.id.lvMl, "", LevelView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvUnHeilight = Utils.findRequiredViewAsType(source, R.id.tvUnHeilight, "field 'tvUnHeilight'", TextView.class);
    target.tvHeilight = Utils.findRequiredViewAsType(source, R.id.tvHeilight, "field 'tvHeilight'", TextView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.ivNoble, "field 'ivNoble'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftWallAc target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.lvCf = null;
    target.lvMl = null;
    target.tvDes = null;
    target.tvUnHeilight = null;
    target.tvHeilight = null;
    target.ivNoble = null;
  }
}
