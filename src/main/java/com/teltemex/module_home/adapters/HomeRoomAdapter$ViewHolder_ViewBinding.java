/*
 * Connects a HomeRoomAdapter.ViewHolder to six child views of its item layout and later detaches
 * them. The constructor finds each view by id in source and stores it, cast to its declared type,
 * in the holder's field. unbind nulls those fields and forgets the holder, so one binding can be
 * cleared only once.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class HomeRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the binding as cleared.
   */
  private HomeRoomAdapter.ViewHolder target;

  public HomeRoomAdapter$ViewHolder_ViewBinding(HomeRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing or the view has another type.
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRoomAdapter.ViewHolder target = this.target;
    // A repeated call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivLock = null;
    target.ivLable = null;
  }
}
