/*
 * Binds RoomListFg's three view fields by id when constructed and sets them back to null in
 * unbind. A second unbind throws because the stored target is already null.
 */
package com.teltemex.module_home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomListFg_ViewBinding implements Unbinder {
    private RoomListFg target;

    public RoomListFg_ViewBinding(RoomListFg target, View source) {
        this.target = target;

        // A missing id or a view of a different type fails here, at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RoomListFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.flContent = null;
    }
}
