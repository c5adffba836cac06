/*
 * Empty-state page for LoadSir, shown with base_layout_empty.
 */
package com.teltemex.module_base.status;

import android.content.Context;
import android.view.View;

import com.teltemex.module_base.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_empty;
    }

    /**
     * Returning false lets a tap on the empty page go on to the reload listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }


}
