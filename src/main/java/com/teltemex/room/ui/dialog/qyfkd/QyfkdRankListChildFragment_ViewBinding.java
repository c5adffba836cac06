/*
 * Connects the child fragment's RecyclerView field to its layout and clears it again on unbind.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.room.R;

public class QyfkdRankListChildFragment_ViewBinding implements Unbinder {
    private QyfkdRankListChildFragment target;

    public QyfkdRankListChildFragment_ViewBinding(QyfkdRankListChildFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout has no recyclerView id or that view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QyfkdRankListChildFragment target = this.target;
        // Unbinding twice throws, since the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
