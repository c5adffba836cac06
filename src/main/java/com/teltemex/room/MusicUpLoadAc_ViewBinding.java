/*
 * ButterKnife binding that finds tvUrl in the activity's view tree, assigns it to the activity's
 * field, and sets the field back to null on unbind.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MusicUpLoadAc_ViewBinding implements Unbinder {
  private MusicUpLoadAc target;

  public MusicUpLoadAc_ViewBinding(MusicUpLoadAc target) {
    // The one-argument form binds against the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicUpLoadAc_ViewBinding(MusicUpLoadAc target, View source) {
    this.target = target;

    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicUpLoadAc target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
  }
}
