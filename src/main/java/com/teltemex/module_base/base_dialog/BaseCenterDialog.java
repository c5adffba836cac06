package com.teltemex.module_base.base_dialog;

import android.view.Gravity;

/**
 * A BaseBottomDialog in the middle of the screen, sized by its layout.
 */
public abstract class BaseCenterDialog extends BaseBottomDialog {

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
