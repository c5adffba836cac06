/*
 * Binds TeenAgersAc's two text views and sends clicks on open_bt and ivRight to
 * target.onViewClicked through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * clicked views are kept in viewOpen and viewRight so that unbind can remove their listeners. The
 * ivRight view is stored only in viewRight, not in any activity field. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;

public class TeenAgersAc_ViewBinding implements Unbinder {
  private TeenAgersAc target;

  private View viewOpen;

  private View viewRight;

  public TeenAgersAc_ViewBinding(TeenAgersAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners can call back into it.
   */
  public TeenAgersAc_ViewBinding(final TeenAgersAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView is followed by castView because the same view is both a field and a click
    // source, which is why the error description names both.
    view = Utils.findRequiredView(source, R.id.open_bt, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.open_bt, "field 'tvOpen'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeenAgerTitle = Utils.findRequiredViewAsType(source, R.id.tvTeenAgerTitle, "field 'tvTeenAgerTitle'", TextView.class);
    // Needed only as a click source, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeenAgersAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvTeenAgerTitle = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
