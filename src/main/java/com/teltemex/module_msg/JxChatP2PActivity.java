/*
 * One-to-one chat screen, opened by the route /module_msg/P2P with a userId extra. initView hosts
 * a chat fragment for that account and sets a first title from the locally known nickname. It then
 * asks the IM user service for the profile and replaces the title when the profile arrives. The
 * more button opens the base class's popup, and the block and report hooks it leads to are
 * overridden here. Blocking asks for confirmation before it calls the server.
 */
package com.teltemex.module_msg;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.KeyboardResizer;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.ui.builder.P2PChatFragmentBuilder;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatP2PFragment;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.tm.module_msg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/module_msg/P2P")
public class JxChatP2PActivity extends BaseAc {

    /**
     * Overwritten in initView by the intent extra, which is null if the extra is absent; the
     * fragment, the title lookup, the profile fetch, block and report all key on it.
     */
    private String userId = "";
    private ChatP2PFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_layout_chat;
    }

    @Override
    public void initView() {
        super.initView();
        KeyboardResizer.attach(this);
        userId = getIntent().getStringExtra("userId");

        chatFragment = new P2PChatFragmentBuilder().build();
        Bundle bundle = new Bundle();
        // Arguments are set before the fragment is added below, so the fragment has the peer
        // account when it is created.
        bundle.putSerializable("chat_account_id", userId);
        chatFragment.setArguments(bundle);
        chatFragment.setIMessageItemClickListener(new IMessageItemClickListener() {
            @Override
            public boolean onUserIconClick(View view, int position, ChatMessageBean item) {
                RouteNavigator.goUserInfo(item.getMessageData().getFromUser().getAccount());
                // Opens the sender's profile first, then still returns the interface's default
                // result, which leaves the kit's own handling unchanged.
                return IMessageItemClickListener.super.onUserIconClick(view, position, item);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();

        // The local lookup gives a title at once; fetchUserInfo2 may later overwrite it with the
        // name from the server.
        setTitleText(MessageHelper.getUserNickByAccId(userId, null, false));

        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                getMorePopup().showAsDropDown(v);
            }
        });
        fetchUserInfo2();
    }

    /**
     * Requests a single profile. The wrapper's onResult runs for success and failure alike, and
     * the title changes only when at least one user comes back, in which case the first is used.
     */
    private void fetchUserInfo2() {
        List<String> accountList = new ArrayList<>(1);
        accountList.add(userId);
        NIMClient.getService(UserService.class).fetchUserInfo(accountList)
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // result 返回的是一组用户信息
                        if (result != null && result.size() > 0) {
                            NimUserInfo user = result.get(0);
                            setTitleText(user.getName());
                        }
                    }
                });
    }

    /**
     * The block itself happens only from the confirm button; both buttons dismiss the dialog
     * first.
     */
    @Override
    protected void onBlockClick() {
        super.onBlockClick();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setDialogTitle("");
        dialog.setMessage("拉黑后你将不再收到对方的消息和呼叫，且在好友列表互相看不到对方");
        dialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dialog.dismiss();
                blockUser(true, userId);
            }
        });
        dialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The response is observed with this activity as lifecycle owner, so callbacks are not
     * delivered once it is destroyed.
     */
    private void blockUser(boolean block, String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("block", block);
        params.put("", IdUtils.parseId(userId));
        ApiProvider.mainApi()
                .opBlock(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        ToastUtil.show(JxChatP2PActivity.this, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(JxChatP2PActivity.this, msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    protected void onReportClick() {
        super.onReportClick();
        RouteNavigator.goReport(userId);
    }
}
