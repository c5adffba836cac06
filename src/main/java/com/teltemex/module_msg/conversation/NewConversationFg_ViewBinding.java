/*
 * Binds the tab indicator and the pager of NewConversationFg by id, throwing in the constructor if
 * either view is absent or has the wrong type. unbind nulls its own target reference before
 * clearing the fields, so calling it twice throws IllegalStateException.
 */
package com.teltemex.module_msg.conversation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.TyHomeIndicator;
import com.tm.module_msg.R;

public class NewConversationFg_ViewBinding implements Unbinder {
  private NewConversationFg target;

  public NewConversationFg_ViewBinding(NewConversationFg target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewConversationFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
