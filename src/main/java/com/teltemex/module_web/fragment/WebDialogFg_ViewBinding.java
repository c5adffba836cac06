/*
 * Binds three views of a WebDialogFg view tree (tvOpen, llCancel and parent) so that a click on
 * any of them calls target.onViewClick through a debouncing listener. unbind then detaches those
 * listeners and drops every reference. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.teltemex.module_web.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.module_web.R;

public class WebDialogFg_ViewBinding implements Unbinder {
  private WebDialogFg target;

  private View view1;

  private View view2;

  private View view3;

  public WebDialogFg_ViewBinding(final WebDialogFg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source tree has no view with this id, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onViewClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancel, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures target, so it must be removed for the views to stop holding
    // the fragment once they outlive it.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
