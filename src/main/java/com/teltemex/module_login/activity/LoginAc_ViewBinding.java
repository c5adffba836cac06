/*
 * Binds the login screen's views to the fields of a LoginAc and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given source and assigns it to the matching field. unbind must be called at most
 * once: it drops the target and sets every bound field to null.
 */
package com.teltemex.module_login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_login.R;
import com.teltemex.widget.ClearEditText;

public class LoginAc_ViewBinding implements Unbinder {
  private LoginAc target;

  public LoginAc_ViewBinding(LoginAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAc_ViewBinding(LoginAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the expected class.
    // The quoted field name is used in that error message.
    target.selectLoginAgreement = Utils.findRequiredViewAsType(source, R.id.selectLoginAgreement, "field 'selectLoginAgreement'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvWxLogin = Utils.findRequiredViewAsType(source, R.id.tvWxLogin, "field 'tvWxLogin'", TextView.class);
    target.tvQQLogin = Utils.findRequiredViewAsType(source, R.id.tvQQLogin, "field 'tvQQLogin'", TextView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tvPwdLogin, "field 'tvPwdLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAc target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLoginAgreement = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvSubmit = null;
    target.tvWxLogin = null;
    target.tvQQLogin = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvPwdLogin = null;
  }
}
