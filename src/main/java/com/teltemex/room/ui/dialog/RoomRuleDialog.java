/*
 * A centred dialog that shows whatever text the caller passes to setRuleTxt.
 */
package com.teltemex.room.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.room.R;

/**
 * The room's announcement.
 */
public class RoomRuleDialog extends BaseCenterDialog {
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_rlue;
    }

    @Override
    public void initView(View view) {
        contentView = view.findViewById(R.id.tv_content);
    }

    /**
     * contentView is assigned only in initView, so this must be called after the dialog's view is
     * built.
     */
    public void setRuleTxt(String text) {
        contentView.setText(text);
    }
}
