/*
 * Binds RNIdentificationStatusAc's six views by id: the submit button, the name and ID-number
 * rows, the status icon, the content block and the status text. unbind nulls each of them. Each
 * lookup throws if the id is missing or the view's class does not match.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;

public class RNIdentificationStatusAc_ViewBinding implements Unbinder {
  private RNIdentificationStatusAc target;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  public RNIdentificationStatusAc_ViewBinding(RNIdentificationStatusAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view here is required, so a layout used with this activity must contain all six ids with
   * the listed types.
   */
  public RNIdentificationStatusAc_ViewBinding(RNIdentificationStatusAc target, View source) {
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvRealCard = Utils.findRequiredViewAsType(source, R.id.tvRealCard, "field 'tvRealCard'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RNIdentificationStatusAc target = this.target;
    // unbind is one-shot: the first call clears target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvRealName = null;
    target.tvRealCard = null;
    target.ivStatus = null;
    target.llContent = null;
    target.tvStatus = null;
  }
}
