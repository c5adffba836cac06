/*
 * Extends the room binding with three more views of the game room fragment. The base constructor
 * runs first, so the shared fields and click listeners exist before these three lookups. unbind
 * works in the reverse order: it clears these fields, then hands the rest to the base class.
 */
package com.teltemex.room.roomtype;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.teltemex.room.R;
import com.teltemex.room.widget.GameMicView;

public class GameRoomFragment_ViewBinding extends BaseRoomFragment_ViewBinding {
  /**
   * Typed as GameRoomFragment so the subclass-only fields can be assigned without a cast.
   */
  private GameRoomFragment target;

  public GameRoomFragment_ViewBinding(GameRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tyMicView = Utils.findRequiredViewAsType(source, R.id.micRv, "field 'tyMicView'", GameMicView.class);
    target.partyGrounp = Utils.findRequiredViewAsType(source, R.id.partyGrounp, "field 'partyGrounp'", Group.class);
    target.swichContent = Utils.findRequiredViewAsType(source, R.id.swichContent, "field 'swichContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyMicView = null;
    target.partyGrounp = null;
    target.swichContent = null;

    // Runs after the subclass fields are cleared. The base class then nulls its own fields,
    // detaches the click listeners and performs its own repeated-unbind check.
    super.unbind();
  }
}
