/*
 * Connects the notice banner, its open-settings text and its close icon in ConversationFg to their
 * ids in the inflated root, and clears those fields again on unbind.
 */
package com.teltemex.module_msg.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.module_msg.R;

public class ConversationFg_ViewBinding implements Unbinder {
  private ConversationFg target;

  public ConversationFg_ViewBinding(ConversationFg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here.
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
    target.tvOpenNotice = Utils.findRequiredViewAsType(source, R.id.tvOpenNotice, "field 'tvOpenNotice'", TextView.class);
    target.ivCloseNotice = Utils.findRequiredViewAsType(source, R.id.ivCloseNotice, "field 'ivCloseNotice'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationFg target = this.target;
    // Because target is nulled before the fields, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotice = null;
    target.tvOpenNotice = null;
    target.ivCloseNotice = null;
  }
}
