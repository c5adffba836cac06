/*
 * Fills the seven @BindView fields of CreatSettingAc from a view tree and nulls them on unbind. A
 * lookup throws naming the field if its id is absent or its view has another type, so the shared
 * layout must hold tvPwd and flConver. The one-argument constructor uses the activity's decor
 * view, which needs the content view already set.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatSettingAc_ViewBinding implements Unbinder {
  private CreatSettingAc target;

  public CreatSettingAc_ViewBinding(CreatSettingAc target) {
    // The decor view covers the whole window, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CreatSettingAc_ViewBinding(CreatSettingAc target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.etAnnouncement, "field 'etAnnouncement'", EditText.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.switch_item, "field 'switchItem'", Switch.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    // flConver must be a FrameLayout in the layout, otherwise the typed lookup throws.
    target.flConver = Utils.findRequiredViewAsType(source, R.id.flConver, "field 'flConver'", FrameLayout.class);
    target.tvLivexy = Utils.findRequiredViewAsType(source, R.id.tvLivexy, "field 'tvLivexy'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    CreatSettingAc target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etAnnouncement = null;
    target.avaterIv = null;
    target.switchItem = null;
    target.tvPwd = null;
    target.flConver = null;
    target.tvLivexy = null;
  }
}
