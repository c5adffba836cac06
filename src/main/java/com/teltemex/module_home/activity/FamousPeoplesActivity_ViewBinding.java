/*
 * ButterKnife binding for FamousPeoplesActivity. The constructor looks up each view named by
 * @BindView in a root view and assigns it to the matching activity field, and unbind clears those
 * fields. Each instance can be unbound only once.
 */
package com.teltemex.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;

public class FamousPeoplesActivity_ViewBinding implements Unbinder {
  private FamousPeoplesActivity target;

  public FamousPeoplesActivity_ViewBinding(FamousPeoplesActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamousPeoplesActivity_ViewBinding(FamousPeoplesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or is of another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamousPeoplesActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivBg = null;
    target.rlContent = null;
  }
}
