/*
 * Connects a RecommandRoomListAdapter.ViewHolder to four child views of its layout and later
 * detaches them. The constructor finds each by id in source and stores it, cast, in the matching
 * field. unbind nulls those fields and the holder, so it works once per binding.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class RecommandRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private RecommandRoomListAdapter.ViewHolder target;

  public RecommandRoomListAdapter$ViewHolder_ViewBinding(RecommandRoomListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    target.tvRoomHostName = Utils.findRequiredViewAsType(source, R.id.tvRoomHostName, "field 'tvRoomHostName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommandRoomListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.ivRoomCover = null;
    target.ivLable = null;
    target.tvRoomHostName = null;
  }
}
