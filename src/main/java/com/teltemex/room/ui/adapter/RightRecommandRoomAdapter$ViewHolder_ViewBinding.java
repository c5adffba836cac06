/*
 * Binds and releases the view fields of a RightRecommandRoomAdapter.ViewHolder. The constructor
 * looks up each of the five views by id in the given root and stores it in the holder. unbind
 * clears them again so the holder no longer refers to those views.
 */
package com.teltemex.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.room.R;

public class RightRecommandRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RightRecommandRoomAdapter.ViewHolder target;

    public RightRecommandRoomAdapter$ViewHolder_ViewBinding(RightRecommandRoomAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
        target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    }

    @Override
    public void unbind() {
        RightRecommandRoomAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind call ends up here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivRoomCover = null;
        target.tvRoomName = null;
        target.tvHotValue = null;
        target.ivLock = null;
        target.ivLable = null;
    }
}
