package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;

/**
 * Finds EditSignAc's submit button, signature field and character counter under a root view and
 * stores them in its fields. If a view is missing or of another type, the lookup throws with the
 * field name. unbind nulls all three.
 */
public class EditSignAc_ViewBinding implements Unbinder {
  private EditSignAc target;

  public EditSignAc_ViewBinding(EditSignAc target) {
    // The decor view is the search root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public EditSignAc_ViewBinding(EditSignAc target, View source) {
    this.target = target;

    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tvTextNumber, "field 'tvTextNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSignAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;
    target.etSign = null;
    target.tvTextNumber = null;
  }
}
