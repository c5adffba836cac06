package com.teltemex.module_base.base_dialog;

import android.view.Gravity;

/**
 * A BaseBottomDialog along the right edge of the screen at full height.
 */
public abstract class BaseRightDialog extends BaseBottomDialog {

    @Override
    protected int getGravity() {
        return Gravity.END;
    }
}
