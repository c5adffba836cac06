/*
 * Connects TeenAgersSetPwdAc's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, failing if one is missing or of the wrong type. It
 * routes clicks on submit and forgot-password to onViewClicked through debounced listeners. unbind
 * reverses all of this and may be called only once.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;
import com.king.view.splitedittext.SplitEditText;

public class TeenAgersSetPwdAc_ViewBinding implements Unbinder {
  private TeenAgersSetPwdAc target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View tvSubmitView;
  private View tvForgetPwdView;

  public TeenAgersSetPwdAc_ViewBinding(TeenAgersSetPwdAc target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeenAgersSetPwdAc_ViewBinding(final TeenAgersSetPwdAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores repeat clicks until it is re-enabled on the main thread, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", SplitEditText.class);
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tvPwdTitle, "field 'tvPwdTitle'", TextView.class);
    target.tvPwdDes = Utils.findRequiredViewAsType(source, R.id.tvPwdDes, "field 'tvPwdDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TeenAgersSetPwdAc target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.splitEditText = null;
    target.tvPwdTitle = null;
    target.tvPwdDes = null;
    target.tvForgetPwd = null;

    // Removing the listeners stops these views from holding the anonymous listeners that refer to
    // the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
