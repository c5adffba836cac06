/*
 * Binds RNIdentificationAc's ID-number and name fields by id from a source view and clears them in
 * unbind. The one-argument constructor uses the window's decor view, so it must run after the
 * layout is set. A missing view throws during the lookup, and unbind throws IllegalStateException
 * if it is called twice.
 */
package com.teltemex.module_mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;
import com.teltemex.widget.ClearEditText;

public class RNIdentificationAc_ViewBinding implements Unbinder {
  private RNIdentificationAc target;

  public RNIdentificationAc_ViewBinding(RNIdentificationAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public RNIdentificationAc_ViewBinding(RNIdentificationAc target, View source) {
    this.target = target;

    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.etIdentity, "field 'etIdentity'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    RNIdentificationAc target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdentity = null;
    target.etName = null;
  }
}
