/*
 * Fills the seven @BindView fields of CreatRoomAc from a view tree and nulls them again on unbind.
 * Each lookup fails with an exception naming the field if the id is missing or the view is of
 * another type. The one-argument constructor takes the activity's decor view as the root, so the
 * content view must already be set.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatRoomAc_ViewBinding implements Unbinder {
  private CreatRoomAc target;

  public CreatRoomAc_ViewBinding(CreatRoomAc target) {
    // Binding against the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CreatRoomAc_ViewBinding(CreatRoomAc target, View source) {
    this.target = target;

    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rvBg, "field 'rvBg'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.etAnnouncement, "field 'etAnnouncement'", EditText.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.switch_item, "field 'switchItem'", Switch.class);
    // The field tvRoomBg is filled from the id tvRoomBgTitle.
    target.tvRoomBg = Utils.findRequiredViewAsType(source, R.id.tvRoomBgTitle, "field 'tvRoomBg'", TextView.class);
    target.tvLivexy = Utils.findRequiredViewAsType(source, R.id.tvLivexy, "field 'tvLivexy'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled.
    CreatRoomAc target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBg = null;
    target.etTitle = null;
    target.etAnnouncement = null;
    target.avaterIv = null;
    target.switchItem = null;
    target.tvRoomBg = null;
    target.tvLivexy = null;
  }
}
