/*
 * Finds EditNickNameAc's submit button and name field under a root view and assigns them to its
 * fields; unbind sets them back to null. A missing id or a view of the wrong type makes the lookup
 * throw with the field's name.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;

public class EditNickNameAc_ViewBinding implements Unbinder {
  private EditNickNameAc target;

  public EditNickNameAc_ViewBinding(EditNickNameAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNickNameAc_ViewBinding(EditNickNameAc target, View source) {
    this.target = target;

    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNickNameAc target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;
    target.etName = null;
  }
}
