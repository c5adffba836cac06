/*
 * Shares the announcement layout with RoomRuleDialog, but fills its text view with fixed rule
 * lines, three numbered lines joined by line breaks, as soon as the view is built.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.view.View;
import android.widget.TextView;

import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.room.R;

/**
 * How the 浮空岛 draw works.
 */
public class QyfkdRuleDialog extends BaseBottomDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_rlue;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText("1. 抽奖券10钻石一张，每抽一次用一张券。\n"
                + "2. 每座岛的奖池不同，各礼物的概率见奖池。\n"
                + "3. 抽中的礼物放进背包，可在房间里送出。");
    }
}
