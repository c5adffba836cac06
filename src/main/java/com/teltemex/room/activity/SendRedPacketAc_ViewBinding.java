/*
 * Finds ten views of the red packet sending screen by id under a root view and stores each one in
 * a field of the activity, then nulls those same fields in unbind. The activity reads and writes
 * these fields directly, so they must be bound before it uses them. The single-argument
 * constructor searches the window's decor view, so the content layout must already be in the
 * window when it runs.
 */
package com.teltemex.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.room.R;

public class SendRedPacketAc_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is nulled on unbind, which is how a
   * second unbind is detected.
   */
  private SendRedPacketAc target;

  public SendRedPacketAc_ViewBinding(SendRedPacketAc target) {
    // Uses the whole window as the search root, so any view with a matching id anywhere in the
    // window can be picked up.
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketAc_ViewBinding(SendRedPacketAc target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, so
    // construction either binds all ten fields or stops partway with the earlier ones already set.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.switchRpType = Utils.findRequiredViewAsType(source, R.id.switchRpType, "field 'switchRpType'", Switch.class);
    target.switchNotifyAll = Utils.findRequiredViewAsType(source, R.id.switchNotifyAll, "field 'switchNotifyAll'", Switch.class);
    target.tvRpCoinName = Utils.findRequiredViewAsType(source, R.id.tvRpCoinName, "field 'tvRpCoinName'", TextView.class);
    target.ivSendRedPack = Utils.findRequiredViewAsType(source, R.id.ivSendRedPack, "field 'ivSendRedPack'", ImageView.class);
    target.tvSendCount = Utils.findRequiredViewAsType(source, R.id.tvSendCount, "field 'tvSendCount'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendRedPacketAc target = this.target;
    // A second unbind fails loudly instead of doing nothing, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.etPrice = null;
    target.etCount = null;
    target.etPwd = null;
    target.switchRpType = null;
    target.switchNotifyAll = null;
    target.tvRpCoinName = null;
    target.ivSendRedPack = null;
    target.tvSendCount = null;
    target.llPwd = null;
  }
}
