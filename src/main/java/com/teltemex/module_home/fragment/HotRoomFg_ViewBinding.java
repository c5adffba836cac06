/*
 * Connects HotRoomFg's three view fields to views found in the inflated layout, and clears them
 * again on unbind. The constructor looks each view up by id with a type check. unbind drops the
 * target reference first, so a second call throws IllegalStateException instead of repeating.
 */
package com.teltemex.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotRoomFg_ViewBinding implements Unbinder {
    private HotRoomFg target;

    public HotRoomFg_ViewBinding(HotRoomFg target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another class, and the
        // quoted text names the field in that error.
        target.rvRecommandRoom = Utils.findRequiredViewAsType(source, R.id.rvRecommandRoom, "field 'rvRecommandRoom'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HotRoomFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommandRoom = null;
        target.smartRefreshLayout = null;
        target.rvRoom = null;
    }
}
