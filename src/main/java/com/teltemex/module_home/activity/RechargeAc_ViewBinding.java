/*
 * ButterKnife binding for RechargeAc. The constructor resolves six TextViews from the given root
 * and assigns them to the activity fields, and unbind releases them. tvExchange, tvExchangeHistory
 * and tvPayXy are not bound here; RechargeAc looks those up itself with findViewById.
 */
package com.teltemex.module_home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class RechargeAc_ViewBinding implements Unbinder {
  private RechargeAc target;

  public RechargeAc_ViewBinding(RechargeAc target) {
    // Binds against the window's decor view when no explicit root is given.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAc_ViewBinding(RechargeAc target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is absent or is not a TextView.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", TextView.class);
    target.tvCashJf = Utils.findRequiredViewAsType(source, R.id.tvCashJf, "field 'tvCashJf'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
    target.tvPayHistory = Utils.findRequiredViewAsType(source, R.id.tvPayHistory, "field 'tvPayHistory'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAc target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvCashJf = null;
    target.tvCoin = null;
    target.tvCashOut = null;
    target.tvPayHistory = null;
    target.tvPay = null;
  }
}
