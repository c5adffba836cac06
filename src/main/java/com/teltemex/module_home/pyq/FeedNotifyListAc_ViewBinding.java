/*
 * Fills FeedNotifyListAc's recycler view and refresh layout fields by looking up their ids in a
 * source view, which defaults to the activity window's decor view. unbind clears both fields
 * again.
 */
package com.teltemex.module_home.pyq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedNotifyListAc_ViewBinding implements Unbinder {
    private FeedNotifyListAc target;

    public FeedNotifyListAc_ViewBinding(FeedNotifyListAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedNotifyListAc_ViewBinding(FeedNotifyListAc target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted field name is used in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FeedNotifyListAc target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
