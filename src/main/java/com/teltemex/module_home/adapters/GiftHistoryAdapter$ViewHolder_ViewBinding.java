/*
 * Binds the five fields of GiftHistoryAdapter.ViewHolder from an item view and nulls them in
 * unbind. A lookup throws, naming the field, if its view is missing or of the wrong type. That way
 * a layout missing tvContent, tvNum, tvPrice, tvTime or ivGiftIcon fails when the holder is
 * created, not later while binding.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class GiftHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftHistoryAdapter.ViewHolder target;

  public GiftHistoryAdapter$ViewHolder_ViewBinding(GiftHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.ivGiftIcon, "field 'ivGiftIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftHistoryAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivGiftIcon = null;
  }
}
