/*
 * Sets the cover ImageView and name TextView of SearchRoomAdapter.ViewHolder from a search-result
 * row and clears both in unbind. findRequiredViewAsType throws, naming the field, if a view is
 * missing or of the wrong type.
 */
package com.teltemex.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class SearchRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRoomAdapter.ViewHolder target;

  @UiThread
  public SearchRoomAdapter$ViewHolder_ViewBinding(SearchRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRoomAdapter.ViewHolder target = this.target;
    // unbind works once per binding object: after it nulls target, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
  }
}
