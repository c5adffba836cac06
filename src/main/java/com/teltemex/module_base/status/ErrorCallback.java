/*
 * Error-state page for LoadSir, shown with base_layout_error. Taps are left to the base Callback's
 * handling.
 */
package com.teltemex.module_base.status;

import com.teltemex.module_base.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }
}
