/*
 * Bottom dialog that shows a conversation list by adding a new ConversationFragment into its
 * flContent container whenever initView runs. commitAllowingStateLoss lets the commit go through
 * even after state is saved, at the cost of losing it on a state restore.
 */
package com.teltemex.module_msg;

import android.view.View;

import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationFragment;
import com.tm.module_msg.R;

public class ConversationDialog extends BaseBottomDialog {

    private ConversationFragment conversationFragment;

    @Override
    public int getLayoutId() {
        return R.layout.msg_dialog_conversation;
    }

    @Override
    public void initView(View view) {
        conversationFragment = new ConversationFragment();
        getChildFragmentManager().beginTransaction().add(R.id.flContent, conversationFragment).show(conversationFragment).commitAllowingStateLoss();
    }
}
