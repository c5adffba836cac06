/*
 * Sets up a ViewPager with one page, a ConversationFg, titled through the indicator with white
 * text at size 20, plus an all-read button. That button opens a confirm dialog and, on confirm,
 * clears every unread count through the IM SDK's message service.
 */
package com.teltemex.module_msg.conversation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tm.module_msg.R;

import java.util.ArrayList;

public class NewConversationFg extends BaseFg {
    @BindView(4889)
    TyHomeIndicator tabLayout;
    @BindView(5133)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.msg_fragment_conversation_new;
    }

    @Override
    protected void initView() {
        super.initView();

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ConversationFg());
        tabLayout.setupTitlesWithSize(viewPager, new String[]{"消息"}, "#FFFFFF", "#FFFFFF", 20.0F);
        // The child fragment manager makes the page a child of this fragment, so it is saved and
        // destroyed with it.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), list));
        // The limit equals the page count; with the single page here that is 1, which is also the
        // smallest value ViewPager accepts.
        viewPager.setOffscreenPageLimit(list.size());

        getView().findViewById(R.id.tvAllRead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitleText("确定忽略所有未读提醒？");
                dialog.setContent("消息消息的未读红点会清除，忽略未读不会删除你的聊天记录");
                dialog.setPositiveButton("确定", v1 -> {
                    dialog.dismiss();
                    // Clearing happens only on the positive button, after the dialog is dismissed;
                    // the negative button only dismisses.
                    NIMClient.getService(MsgService.class).clearAllUnreadCount();
                });
                dialog.setNegativeButton("取消", v1 -> dialog.dismiss());
                dialog.show();
            }
        });
    }
}
