/*
 * Embeds the conversation-list kit fragment as a child, opens a P2P chat when a list item is
 * tapped, shows a notification banner the user can close, and checks identity verification with
 * the server before room creation. initView registers an unread-count observer and onDestroyView
 * unregisters it, so the registration follows the view's lifetime. Each onResume recomputes banner
 * visibility from noticeVisible and the system notification setting. It then clears the IM
 * manager's enter-pending flag and, when a user is stored, fetches the chat room for the
 * configured notify channel so its online count reaches updateOnlineCount.
 */
package com.teltemex.module_msg.conversation;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_util.LogUtils;
import com.teltemex.module_base.base_util.NotificationUtils;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.ItemClickListener;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationFragment;
import com.tm.module_msg.R;

public class ConversationFg extends BaseFg {
    /**
     * Checked for null before the child transaction, so the list fragment is added only once per
     * instance of this fragment.
     */
    private ConversationFragment conversationFragment;
    @BindView(5009)
    TextView tvOpenNotice;
    @BindView(4415)
    ImageView ivCloseNotice;
    @BindView(4505)
    LinearLayout llNotice;
    /**
     * Only the close icon sets this to false and nothing in this class sets it back, so a closed
     * banner stays hidden for the life of this fragment instance.
     */
    private boolean noticeVisible = true;
    @Override
    public int getLayoutId() {
        return R.layout.msg_fragment_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
        // Passing true registers the observer; the same field object is passed with false in
        // onDestroyView to remove it.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadCountObserver, true);

        updateOnlineCount(1);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            // commitAllowingStateLoss lets the add go through even after state was saved, with the
            // known cost that the transaction can be lost on a later state restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.flContent, conversationFragment)
                    .show(conversationFragment)
                    .commitAllowingStateLoss();
        }
        // 使用 ItemClickListener  跳转单聊会话
        ConversationUIConfig config = new ConversationUIConfig();
        // Taps log the item's routing fields and open a P2P chat with String.valueOf(data.param),
        // so a null param becomes the text "null" rather than throwing.
        config.itemClickListener = new ItemClickListener() {
            @Override
            public boolean onClick(Context context,
                                                          ConversationBean data,
                                                          int position) {
                LogUtils.d("data.router : "+ data.router);
                LogUtils.d("data.paramKey : "+ data.paramKey);
                LogUtils.d("data.param : "+ data.param);
                RouteNavigator.goP2P(String.valueOf(data.param));

                return true;
            }

            @Override
            public boolean onLongClick(Context context, ConversationBean data, int position) {

                return true;
            }
        };
        ConversationKitClient.setConversationUIConfig(config);

        tvOpenNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The banner is not hidden here; onResume checks the notification setting again
                // when the user comes back from the settings screen.
                NotificationUtils.openNotificationSettings(getContext());
            }
        });

        ivCloseNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Recording the choice keeps onResume from showing the banner again, since
                // onResume runs each time the fragment returns to the foreground.
                noticeVisible = false;
                llNotice.setVisibility(View.GONE);
            }
        });

        // This icon is looked up from the view directly instead of through a bound field; a tap
        // starts the verification check in createRoom.
        getView().findViewById(R.id.ivCreateRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                createRoom();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadCountObserver, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A closed banner stays hidden, and the pending reset and the online count fetch below
        // still run.
        if (!noticeVisible) {
            llNotice.setVisibility(View.GONE);
        } else if (NotificationUtils.isNotificationEnabled(getContext())) {
            llNotice.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
        }
        ImChatManager.getInstance().setEnterPending(false);
        // The fetch runs only once a user is stored.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        fetchRoomOnlineCount();
    }

    private void fetchRoomOnlineCount() {
        // The room id is the notify channel from the stored user config; only onSuccess does
        // anything, handing the room's online user count to updateOnlineCount.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(UserManager.getInstance().getConfig().getNotifyChannel())
                .setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo param) {
                        handleRoomInfo(param);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }

                    private void handleRoomInfo(ChatRoomInfo param) {
                        updateOnlineCount(param.getOnlineUserCount());
                    }

                });
    }

    private void updateOnlineCount(int number) {
    }

    /**
     * showLoading here is paired with hideLoading in the callback's onFinish, so every path that
     * reaches onFinish removes the loader.
     */
    private void createRoom(){
        showLoading();
        ArrayMap<String, Object> requestMap = new ArrayMap<>();
        // The status request is built from an empty parameter map.
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(requestMap)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatus>>() {
            @Override
            public void onSuccess(ApiResponse<UserStatus> response) {
                // A verified user goes straight to RoomManager's current-room check, bound to the
                // view lifecycle; anyone else gets a confirm dialog with go-verify and cancel
                // buttons.
                if (response.getData().isIdcardAuth()) {
                    RoomManager.getInstance().checkCurrentRoom(getViewLifecycleOwner());
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitleText("提示");
                    dialog.setContent("创建房间需要实名认证哦～");
                    dialog.setPositiveButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            dialog.dismiss();
                            // The same response is read again when the button is pressed: status 0
                            // opens the verification status page with 0, and every other value
                            // opens the verification form.
                            if (response.getData().getIdcardAuthStatus() == 0) {
                                RouteNavigator.goIdentificationStatus(0);
                            } else {
                                RouteNavigator.goIdentification();
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        }));
    }

    /**
     * Kept as a field so the identical observer instance is handed to both the register call in
     * initView and the unregister call in onDestroyView.
     */
    private Observer<Integer> unreadCountObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            onUnreadCountChanged(unreadCount);
        }

        public void onUnreadCountChanged(Integer unreadCount) {

        }
    };

}
