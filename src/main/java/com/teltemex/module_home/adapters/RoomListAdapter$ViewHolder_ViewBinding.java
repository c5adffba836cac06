/*
 * Fills the ten view fields of RoomListAdapter.ViewHolder from a room-list row and clears them
 * again in unbind. Each lookup uses findRequiredViewAsType, which throws with the quoted field
 * name if the id is missing from the layout or the view isn't of the expected ImageView, TextView
 * or LiangView class. The object keeps its target until unbind, which nulls that reference and
 * every field.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_home.R;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomListAdapter.ViewHolder target;

  @UiThread
  public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
    // The target is stored first so that unbind can later find and clear the same holder.
    this.target = target;

    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.ivLableHFragme = Utils.findRequiredViewAsType(source, R.id.ivLableHFragme, "field 'ivLableHFragme'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", LiangView.class);
    target.ivLableRight = Utils.findRequiredViewAsType(source, R.id.ivLableRight, "field 'ivLableRight'", ImageView.class);
    target.tvRoomHostName = Utils.findRequiredViewAsType(source, R.id.tvRoomHostName, "field 'tvRoomHostName'", TextView.class);
    target.ivGifInRoom = Utils.findRequiredViewAsType(source, R.id.ivGifInRoom, "field 'ivGifInRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListAdapter.ViewHolder target = this.target;
    // unbind works once per binding object; a repeat call throws because the first call nulled the
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views once the bindings end.
    target.ivRoomCover = null;
    target.ivLableHFragme = null;
    target.tvRoomName = null;
    target.tvHotValue = null;
    target.ivLock = null;
    target.ivLable = null;
    target.tvID = null;
    target.ivLableRight = null;
    target.tvRoomHostName = null;
    target.ivGifInRoom = null;
  }
}
