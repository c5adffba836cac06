/*
 * Loading-state page for LoadSir, set as the default page in CommonModuleInit.
 */
package com.teltemex.module_base.status;

import android.content.Context;
import android.view.View;

import com.teltemex.module_base.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * True keeps the content view visible under the loading view.
     */
    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    /**
     * Returning true consumes taps, so the reload listener is not called while loading.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {

        return true;
    }
}
