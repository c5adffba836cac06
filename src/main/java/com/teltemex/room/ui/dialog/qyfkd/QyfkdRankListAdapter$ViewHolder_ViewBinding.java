/*
 * Connects the three views of a rank-row holder to the row layout and disconnects them again. The
 * constructor looks up each id in the row view and assigns it to the holder's fields. unbind
 * clears those fields and its own target so the views are no longer referenced.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.room.R;

public class QyfkdRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QyfkdRankListAdapter.ViewHolder target;

    public QyfkdRankListAdapter$ViewHolder_ViewBinding(QyfkdRankListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QyfkdRankListAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvNumber = null;
    }
}
