/*
 * A centered dialog with two buttons: one closes it and opens the teen-mode screen with true as
 * its flag, the other only closes it.
 */
package com.teltemex.module_mine;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_mine.activity.TeenAgersAc;

/**
 * The daily teen-mode notice: leads to the teen-mode screen or just closes.
 */
public class TeenAgersModleDialog extends BaseCenterDialog {

    @Override
    public int getLayoutId() {
        return R.layout.mine_dialog_teenagers;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tvOpen).setOnClickListener(v -> {
            // The dialog is dismissed first; the clicked view's context is then used to start the
            // screen.
            dismiss();
            TeenAgersAc.start(v.getContext(), true);
        });
        view.findViewById(R.id.tvKnow).setOnClickListener(v -> dismiss());
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }
}
