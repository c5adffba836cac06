/*
 * Looks up BlackListAc's list, refresh layout and content container under a root view and stores
 * them in the activity's fields, then clears them again on unbind. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlackListAc_ViewBinding implements Unbinder {
  private BlackListAc target;

  public BlackListAc_ViewBinding(BlackListAc target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListAc_ViewBinding(BlackListAc target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BlackListAc target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.flContent = null;
  }
}
