/*
 * ButterKnife binding that assigns the avatar, coin, nickname and best-luck views of a
 * RedPackRevRecordAdapter row holder from the row view. findRequiredViewAsType throws when the
 * layout lacks an id or the view has another type. unbind sets the four fields back to null.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedPackRevRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedPackRevRecordAdapter.ViewHolder target;

  public RedPackRevRecordAdapter$ViewHolder_ViewBinding(RedPackRevRecordAdapter.ViewHolder target,
      View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivLuckMost = Utils.findRequiredViewAsType(source, R.id.ivLuckMost, "field 'ivLuckMost'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedPackRevRecordAdapter.ViewHolder target = this.target;
    // target is set to null right after this check, so a second unbind call fails instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvCoin = null;
    target.tvNickName = null;
    target.ivLuckMost = null;
  }
}
