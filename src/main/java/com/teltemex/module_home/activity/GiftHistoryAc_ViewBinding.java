/*
 * ButterKnife binding for GiftHistoryAc that fills tabLayout and viewPager from a root view and
 * nulls them again on unbind.
 */
package com.teltemex.module_home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;

public class GiftHistoryAc_ViewBinding implements Unbinder {
  private GiftHistoryAc target;

  public GiftHistoryAc_ViewBinding(GiftHistoryAc target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GiftHistoryAc_ViewBinding(GiftHistoryAc target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftHistoryAc target = this.target;
    // Rejects a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
