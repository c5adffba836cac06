/*
 * Binds the four views of PwdSettingAc: the constructor looks each one up by id under a source
 * view and assigns it to the matching activity field, and unbind sets those fields back to null.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. A missing view or a view of the wrong type makes the lookup throw, and unbind may run
 * only once.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;
import com.teltemex.widget.ClearEditText;

public class PwdSettingAc_ViewBinding implements Unbinder {
  private PwdSettingAc target;

  public PwdSettingAc_ViewBinding(PwdSettingAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdSettingAc_ViewBinding(PwdSettingAc target, View source) {
    this.target = target;

    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", ClearEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", ClearEditText.class);
    target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.etReNewPwd, "", ClearEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdSettingAc target = this.target;
    // A cleared target marks a finished unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etReNewPwd = null;
    target.tvSubmit = null;
  }
}
