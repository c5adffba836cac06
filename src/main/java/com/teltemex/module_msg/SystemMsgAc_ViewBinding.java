/*
 * Binder for SystemMsgAc. The constructor looks up the refresh layout and the list in the
 * activity's decor view, or in a given root, and writes them into the target's fields; it fails if
 * either view is missing or has the wrong type. unbind clears those fields and the target, so a
 * second call throws.
 */
package com.teltemex.module_msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.module_msg.R;

public class SystemMsgAc_ViewBinding implements Unbinder {
    private SystemMsgAc target;

    public SystemMsgAc_ViewBinding(SystemMsgAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMsgAc_ViewBinding(SystemMsgAc target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemMsgAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
