/*
 * Binds the avatar ImageView of a RoomItemMicListAdapter.ViewHolder from its item view and clears
 * it again in unbind. The constructor looks the view up by id, and unbind nulls the field.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class RoomItemMicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomItemMicListAdapter.ViewHolder target;

  @UiThread
  public RoomItemMicListAdapter$ViewHolder_ViewBinding(RoomItemMicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomItemMicListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already nulled by the first one and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
  }
}
