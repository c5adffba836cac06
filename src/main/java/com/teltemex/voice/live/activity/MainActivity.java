/*
 * Hosts the app's main screen: a four-page ViewPager that cannot be swiped, tied to a bottom tab
 * strip, plus a floating mini-window for a voice room the user has minimized. initView registers
 * room, broadcast, EventBus and IM observers. It then either hands off to a room join when
 * launched with a "/room" path, or builds the pages and tabs and starts the startup requests
 * (storage permission, version check, teenager mode). IM online status drives config loading and
 * logout, custom notifications drive room joins, forced logout and update prompts, and top
 * notifications feed the gift banner view. onDestroy leaves any current room and unregisters the
 * same observers.
 */
package com.teltemex.voice.live.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.callback.EventCallback;
import com.teltemex.module_base.room.LeaveRoomCallback;
import com.teltemex.module_base.room.RoomBroadcastManager;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.room.RoomStatusListener;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_base.room.TopNotifyListener;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.ConfigBean;
import com.teltemex.module_base.base_api.res_data.FeedNumberBean;
import com.teltemex.module_base.base_api.res_data.ForceLogOutBean;
import com.teltemex.module_base.base_api.res_data.LoginEvent;
import com.teltemex.module_base.base_api.res_data.RecommandUserInRoomBean;
import com.teltemex.module_base.base_api.res_data.ReminderItem;
import com.teltemex.module_base.base_api.res_data.TeenAgerInfoBean;
import com.teltemex.module_base.base_api.res_data.UserInfoExt;
import com.teltemex.module_base.base_api.res_data.VersionBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_gift.widget.MainGiftAnimView;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.AppUtils;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ErrorCodeHandler;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_util.TimeUtil;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.module_home.fragment.NewHomeFg;
import com.teltemex.module_home.fragment.UserRecommandFg;
import com.teltemex.module_mine.TeenAgersModleDialog;
import com.teltemex.module_mine.fragment.MineFg;
import com.teltemex.module_msg.conversation.NewConversationFg;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.voice.live.R;
import com.teltemex.voice.live.pager.PageFragmentProvider;
import com.teltemex.voice.live.adapter.VpAdapterMain;
import com.teltemex.widget.viewpager.NoScrollViewPager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 TAB和 房间悬浮窗口
 */
@Route(path = "/module_main/Main")
public class MainActivity extends BaseAc implements TopNotifyListener, RoomBroadcastManager.RoomBroadcastListener, RoomStatusListener, PageFragmentProvider {

    /**
     * Bottom tab strip; initTabs links it to viewPager, so tab taps and page changes stay in step.
     */
    @BindView(R.id.main_bottom)
    PageNavigationView pageNavigationView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Only msgItem is read after setup: its unread count follows reminders, and its badge is
     * cleared when page 2 is selected.
     */
    private TyBottomItem homeItem, roomItem, msgItem, mineItem;
    /**
     * Guards showRoomFloatView so the floating room window is added once. It is reset to false by
     * onInRoom, the back-key exit, the close button and a tap on the window.
     */
    private boolean roomFloatShown = false;
    /**
     * Time of the last back press that showed the exit toast; a second press within 3000 ms of it
     * finishes the activity.
     */
    private long lastBackPressTime = 0;


    /**
     * Page fragments in tab order: recommendations, home, conversations, mine. The adapter reaches
     * them through getFragment, since this activity is set as its host.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, set in onPageSelected and read in onResume so enter-pending
     * stays off while the message page is showing.
     */
    private int currentPage = 0;

    /**
     * Banner view for top notifications and red packets; tapping a banner joins its room, and
     * onDestroy clears it.
     */
    @BindView(R.id.giftView)
    MainGiftAnimView chatRoomGiftAnimView;
    private boolean loggedIn = false; // 标记是否曾经登录成功
    /**
     * Set when onStart runs with it false, which triggers requestSwitch. onStop clears it only
     * when no foreground process of this package remains, so moving between the app's own screens
     * does not repeat the request.
     */
    public boolean isForeground = false;

    /**
     * Registered with the NIM auth service in registerObservers; forwards each online status
     * change.
     */
    private Observer<StatusCode> onlineStatusObserver = statusCode -> {
        onOnlineStatusChanged(statusCode);
    };

    /**
     * LOGINED loads the config and records that a login succeeded. A status that won't auto-login
     * only leads to logout after such a success, so states seen before the first login are
     * ignored. loggedIn is cleared before logout so a repeated status does not log out twice.
     */
    private void onOnlineStatusChanged(StatusCode code) {
        if (code == StatusCode.LOGINED) {
            requestConfig();
            onLoginSuccess();
            loggedIn = true; // 标记登录成功
        }
        // 曾经登录成功后，遇到不会自动重新登录的状态时退出登录
        if (code.wontAutoLogin()) {
            if (!loggedIn) {
                return;
            }

            loggedIn = false; // 标记已断开
            logout();
            // 延迟发送退出登录事件
            new Handler().postDelayed(() -> {
                postLogoutEvent();
            }, 1000);
            return;
        }
    }

    /**
     * Broadcasts logout on the LiveDataBus channel "LiveDataBus_Logout"; subscribers to that
     * channel observe the value 0.
     */
    private static void postLogoutEvent() {
        LiveDataBus.getInstance().with("LiveDataBus_Logout").setValue(0);

    }

    /**
     * CLEAR_TOP plus SINGLE_TOP reuse a running MainActivity. The activities above it are cleared
     * and the intent arrives in onNewIntent instead of creating a new instance; parseIntent2 then
     * reads the "path" and "uri" extras.
     */
    public static void launch(Context context, String path, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("uri", uri);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    private void onLoginSuccess() {
        // 登录成功后的处理
    }

    /**
     * While this screen is started it is the top-notify listener, and onStop clears it again. The
     * first start after the app was in the background also calls requestSwitch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isForeground) {
            isForeground = true;
            requestSwitch();
        }

        // Sets the NIM chatting account to "all" with SessionTypeEnum.None each time the screen
        // starts.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        RoomManager.getInstance().setTopNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RoomManager.getInstance().clearTopNotifyListener();
        // Only clears the flag when the whole app has left the foreground, so returning from
        // another screen of this app does not call requestSwitch again.
        if (!isAppInForeground()) {
            isForeground = false;
        }
    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Chat room kick-out events; registered and unregistered together with the other NIM observers
     * in registerObservers.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = event -> {
        onKickedOut(event);
    };
    private Observer<CustomNotification> customNotificationObserver = notification -> {
        handleCustomNotification(notification);
    };


    /**
     * Shared Gson used to decode the "data" field of custom notifications into their beans.
     */
    Gson gson = new Gson();

    /**
     * Observers are registered before the intent check, so even an instance opened only to join a
     * room is registered, and onDestroy unregisters them. A fresh launch with a "/room" path
     * starts the join and returns before fragments, tabs and startup requests are built. A
     * restored instance (non-null savedInstanceState) skips the check because of the
     * short-circuit, and always takes the full setup.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        registerObservers(true);
        if (savedInstanceState == null && parseIntent2()) {
            NetLogger.log("savedInstanceState == null && parseIntent()");
            return;
        }

        // BaseApplication.initialized is set only on the full-setup path.
        BaseApplication.initialized = true;

        initFragments();
        initTabs();
        requestStoragePermission();
        checkAppVersion();
        requestTeenagerInfo();
        // A tap on a top banner joins the room id it carries; the callback methods do nothing.
        chatRoomGiftAnimView.setOnTopNotifyClick(new TopNotifyClickListener() {
            @Override
            public void onTopNotifyClick(String roomId) {

                RoomManager.getInstance().joinRoomWithCallback(MainActivity.this, roomId, new EventCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });


    }

    /**
     * Builds one tab from its unselected icon, selected icon and label.
     */
    private TyBottomItem createTab(int unSelected, int selected, String tip) {
        TyBottomItem item = new TyBottomItem(this);
        item.init(unSelected, selected, tip);
        return item;
    }

    /**
     * Tab order must match the fragment order in initFragments, because the strip is bound to the
     * same ViewPager pages.
     */
    private void initTabs() {
        homeItem = createTab(R.mipmap.main_home_uncheck, R.mipmap.main_home_checked, "扩列");
        roomItem = createTab(R.mipmap.main_room_uncheck, R.mipmap.main_room_checked, "娱乐");
        msgItem = createTab(R.mipmap.main_msg_uncheck, R.mipmap.main_msg_checked, "消息");
        mineItem = createTab(R.mipmap.main_mine_uncheck, R.mipmap.main_mine_checked, "我的");

        pageNavigationView.custom()
                .addItem(homeItem)
                .addItem(roomItem)
                .addItem(msgItem)
                .addItem(mineItem)
                .build()
                .setupWithViewPager(viewPager);
    }

    /**
     * Parses the notification content as JSON and dispatches on its "type" string; content without
     * a "type" key is ignored. Each branch decodes "data" with Gson into its own bean.
     * RECOMMEND_ROOM joins the room by id, FORCE_LOG_OUT shows the server message and logs out,
     * and UPDATE_REMIND shows the update dialog. The branches are separate ifs comparing against
     * distinct constants, so at most one runs per notification.
     */
    private void handleCustomNotification(CustomNotification notification) {

        JSONObject jsonObject = JSONObject.parseObject(notification.getContent());
        NetLogger.log("commandObserver", jsonObject.toString());
        if (!jsonObject.containsKey("type")) {
            return;
        }

        // FEED_NOTIFY_CNT_CHANGED decodes its data into a FeedNumberBean.
        if ("FEED_NOTIFY_CNT_CHANGED".equals(jsonObject.getString("type"))) {
            FeedNumberBean feedNumberBean = gson.fromJson(jsonObject.getString("data"), new TypeToken<FeedNumberBean>() {
            }.getType());

        }

        if ("RECOMMEND_ROOM".equals(jsonObject.getString("type"))) {

            RecommandUserInRoomBean r = gson.fromJson(jsonObject.getString("data"), new TypeToken<RecommandUserInRoomBean>() {
            }.getType());

            // The numeric room id is turned into a string with String.valueOf before joinRoom.
            RoomManager.getInstance().joinRoom(this,String.valueOf(r.getRoomId()));

        }

        // The toast comes before logout so the server's reason is shown to the user.
        if (jsonObject.getString("type").equals("FORCE_LOG_OUT")) {
            ForceLogOutBean forceLogOutBean = gson.fromJson(jsonObject.getString("data"), new TypeToken<ForceLogOutBean>() {
            }.getType());
            ToastUtil.show(this, forceLogOutBean.getMsg());
            logout();

        }
        if (jsonObject.getString("type").equals("UPDATE_REMIND")) {
            VersionBean versionBean = gson.fromJson(jsonObject.getString("data"), new TypeToken<VersionBean>() {
            }.getType());
            AppUtils.showUpdateDialog(versionBean);

        }


    }

    @Override
    protected boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    /**
     * setIntent must come first, because parseIntent2 reads getIntent() and would otherwise see
     * the extras the activity was created with. Its return value is ignored here, since the tabs
     * already exist.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent2();
    }

    /**
     * Returns true only when the "path" extra is exactly "/room"; the roomId query parameter of
     * the "uri" extra is then joined. An empty or different path returns false. Example: path
     * "/room" with a uri whose query holds roomId=123 calls joinRoom(this, "123") and returns
     * true.
     */
    private boolean parseIntent2() {
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            if (path.equals("/room")) {
                Uri uri = getIntent().getParcelableExtra("uri");
                String roomId = uri.getQueryParameter("roomId");
                RoomManager.getInstance().joinRoom(this, roomId);
                return true;
            }
        }
        return false;
    }


    /**
     * Clears the list first so a repeated call does not stack pages. Swiping is turned off, so
     * pages change only through the tabs or selectPage.
     */
    private void initFragments() {
        fragments.clear();
        fragments.add(new UserRecommandFg());
        fragments.add(new NewHomeFg());
        fragments.add(new NewConversationFg());
        fragments.add(new MineFg());

        VpAdapterMain adapter = new VpAdapterMain(getSupportFragmentManager());
        adapter.setHost(this);
        // The offscreen limit equals the page count (4), so pages that have been created stay
        // alive when the user switches away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScrollable(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                // Selecting page 0 reloads its recommendations (UserRecommandFg reloads on 0). Page 2
                // is the message page, where the badge is cleared and enter-pending is turned off.
                if (i == 0) {
                    // postValue delivers value 0 on the "LiveDataBus_Refresh" channel.
                    LiveDataBus.getInstance().with("LiveDataBus_Refresh").postValue(0);
                }
                if (i == 2) {
                    ImChatManager.getInstance().setEnterPending(false);
                    msgItem.clearBadge();
                } else {
                    // 进入其他页面时，设置为 True
                    ImChatManager.getInstance().setEnterPending(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 应用灰色模式
     */
    @Override
    public void applyGreyMode() {
        super.applyGreyMode();
        // Only when the config's isGrey is 1: a zero-saturation color matrix on a hardware-layer
        // paint renders the whole decor view in grayscale.
        if (UserManager.getInstance().getConfig().getIsGrey() == 1) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Switches pages directly; onPageSelected then runs its refresh and badge handling for the new
     * index.
     */
    public void selectPage(int i) {
        viewPager.setCurrentItem(i);
    }


    /**
     * Keeps enter-pending on whenever the message page is not showing, matching onPageSelected,
     * and fetches the extended user info again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (currentPage != 2) {
            ImChatManager.getInstance().setEnterPending(true);
        }

        refreshUserInfo();

    }

    /**
     * Back is always consumed here. While in a room it asks before leaving; confirming removes the
     * floating window and leaves with leaveRoomNoLive. Otherwise the first press shows a toast and
     * a second press within 3000 ms finishes. Example: presses at 0 and 2500 ms finish the
     * activity, while presses at 0 and 3500 ms only show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId())) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("提示")
                        .setMessage("当前正在房间中，是否退出")
                        .setNegativeButton("取消", v -> {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            dialog.dismiss();
                        })
                        .setPositiveButton("退出", v -> {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            roomFloatShown = false;
                            FloatingView.get().remove();
                            RoomManager.getInstance().leaveRoomNoLive(RoomManager.getInstance().getCurrentRoomId(), new LeaveRoomCallback() {
                                @Override
                                public void onLeveaSuccess() {

                                }
                            });
                            dialog.dismiss();
                        })
                        .show();
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    ToastUtil.show(this, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fixed page count reported to the pager; it must equal the number of fragments added in
     * initFragments, or getFragment would index past the list.
     */
    @Override
    public int getCount() {
        return 4;
    }

    public void initData() {
    }

    /**
     * Leaves any current room with leaveRoomNoLive, then removes what registerObservers(true)
     * added and clears the banner view's queued items.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetLogger.log("MainActivity onDestroy");

        if (!TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId())) {
            RoomManager.getInstance().leaveRoomNoLive(RoomManager.getInstance().getCurrentRoomId(), new LeaveRoomCallback() {
                @Override
                public void onLeveaSuccess() {

                }
            });
        }
        registerObservers(false);

        chatRoomGiftAnimView.clearAll();
    }

    /**
     * Called on each LOGINED status. Stores the returned ConfigBean in UserManager, which
     * applyGreyMode later reads, and enters the notify-channel chat room named in it. showErrorMsg
     * returns false, and onFail shows the error toast itself.
     */
    private void requestConfig() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.configApi()
                .fetchCommonConfig(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<ConfigBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<ConfigBean> result) {
                        handleConfig(result);
                    }

                    private void handleConfig(ApiResponse<ConfigBean> result) {
                        UserManager.getInstance().setConfig(result.getData());
                        ImChatManager.getInstance().enterChatRoom(result.getData().getNotifyChannel());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtil.show(MainActivity.this, errorMsg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * Indexes the list built in initFragments; valid positions are 0 to 3.
     */
    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Entering a room removes the floating window and resets the flag, so the next minimize can
     * show it again.
     */
    @Override
    public void onInRoom() {
        roomFloatShown = false;
        FloatingView.get().remove();
    }

    @Override
    public void onMinWindow() {
        showRoomFloatView();
    }

    /**
     * Does nothing when the window is already shown or no room is current. Otherwise it adds the
     * custom floating view at the bottom end and fills the icon, title and "ID:" text when room
     * info exists. It also wires the close button, and a tap on the window removes it and rejoins
     * the current room.
     */
    private void showRoomFloatView() {
        if (roomFloatShown) return;
        if (TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId())) return;

        roomFloatShown = true;
        FloatingView.get()
                .customView(R.layout.layout_room_float_view)
                .add();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        // Keeps the default left, top and right margins and lifts the window 230 dp from the
        // bottom, converted to pixels by dpToPx.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, DensityUtil.dpToPx(230.0F));

        FloatingView.get().layoutParams(layoutParams);
        if (RoomManager.getInstance().getRoomInfo() != null) {
            ImageView ivIcon = FloatingView.get().getView().findViewById(R.id.icon);
            TextView tvRoomName = FloatingView.get().getView().findViewById(R.id.tvRoomName);
            TextView tvRoomId = FloatingView.get().getView().findViewById(R.id.tvRoomId);
            ImageLoader.getInstance().load(ivIcon, RoomManager.getInstance().getRoomInfo().getCover());
            tvRoomName.setText(RoomManager.getInstance().getRoomInfo().getTitle());
            tvRoomId.setText("ID:" + RoomManager.getInstance().getRoomInfo().getRoomId());
        }
        FloatingView.get().getView().findViewById(R.id.ivClose).setOnClickListener(this::onCloseFloatClick);
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView view) {

            }

            @Override
            public void onClick(FloatingMagnetView view) {
                FloatingView.get().remove();
                roomFloatShown = false;
                RoomManager.getInstance().joinRoom(MainActivity.this, RoomManager.getInstance().getCurrentRoomId());
            }
        });
    }

    /**
     * Close on the floating window leaves the current room as well as removing the window; the
     * leave callback does nothing.
     */
    private void onCloseFloatClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        FloatingView.get().remove();
        RoomManager.getInstance().leaveRoomNoLive(RoomManager.getInstance().getCurrentRoomId(), new LeaveRoomCallback() {
            @Override
            public void onLeveaSuccess() {

            }
        });
        roomFloatShown = false;
    }

    /**
     * Shows a toast, removes the floating window and leaves the room whose id RoomManager
     * currently holds.
     */
    private void onKickedOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        ToastUtil.show(this, "您已被踢出房间");
        FloatingView.get().remove();
        RoomManager.getInstance().leaveRoomNoLive(RoomManager.getInstance().getCurrentRoomId(), new LeaveRoomCallback() {
            @Override
            public void onLeveaSuccess() {

            }
        });
    }


    /**
     * When teen mode is on, the password input opens only while TimeUtil.isInAllowedTime is true;
     * outside that time nothing happens. When it is off, the teen-mode dialog shows at most once
     * per day: the time it was shown is saved, and isSameDay against that time skips later calls
     * on the same day.
     */
    private void requestTeenagerInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi()
                .getTeenagerInfo(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<TeenAgerInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<TeenAgerInfoBean> result) {
                        handleTeenager(result);
                    }

                    private void handleTeenager(ApiResponse<TeenAgerInfoBean> result) {
                        if (result.getData().isOpen()) {
                            if (!TimeUtil.isInAllowedTime()) {
                                return;
                            }
                            RouteNavigator.goTeenagePwdInput();
                        } else if (!TimeUtil.isSameDay(AppConfig.getYoungModelShowToday())) {
                            new TeenAgersModleDialog().show(getSupportFragmentManager());
                            AppConfig.setYoungModelShowToday(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    /**
     * One switch for both directions. true adds the room status, room broadcast and EventBus
     * subscriptions, false removes them, and the three NIM observers take the flag directly.
     * EventBus rejects a second registration of the same subscriber, so this runs once with true
     * in initView and once with false in onDestroy.
     */
    private void registerObservers(boolean register) {
        if (register) {
            RoomManager.getInstance().addStatusListener(this);
            RoomBroadcastManager.getInstance().addListener(this);
            EventBus.getDefault().register(this);

        } else {
            RoomBroadcastManager.getInstance().removeListener(this);
            RoomManager.getInstance().removeStatusListener(this);
            EventBus.getDefault().unregister(this);
        }

        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }


    /**
     * Shows the reminder's unread count on the message tab.
     */
    @Override
    public void onReminderChanged(ReminderItem item) {
        if (msgItem == null) { // opened for a room link: no tabs were built
            return;
        }
        msgItem.setMessageNumber(item.getUnread());
    }


    /**
     * The stored key is the two permission names joined together. A stored value above 0 means the
     * dialog was already shown, so it appears once while that value stays. The flag is written
     * before the dialog, so a dismissed dialog still counts.
     */
    private void requestStoragePermission() {
        int deniedPermission = AppConfig.getIntConfig(Manifest.permission.WRITE_EXTERNAL_STORAGE + Manifest.permission.READ_EXTERNAL_STORAGE);
        if (deniedPermission > 0) return;
        AppConfig.putIntConfig(Manifest.permission.WRITE_EXTERNAL_STORAGE + Manifest.permission.READ_EXTERNAL_STORAGE, 1);

        ErrorCodeHandler.showPermissionDialog(this, "存储权限申请", "为了上传头像、发布或保存图片的功能目的，需获取设备存储权限，不授权将无法使用上述功能。", new ErrorCodeHandler.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Called from onStart when the app returns to the foreground, and sends an openHomeApp request
     * with an empty parameter map.
     */
    private void requestSwitch() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.homeApi()
                .openHomeApp(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        handleSwitch(result);
                    }

                    private void handleSwitch(ApiResponse<Boolean> result) {
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }
                }));
    }


    /**
     * EventBus delivers LoginEvent on the main thread; a false login status logs out and a true
     * one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LoginEvent loginEvent) {
        if (!loginEvent.getLoginStatus()) {
            logout();
        }
    }

    /**
     * Type 9 goes to the red-pack queue, type 6 is dropped, and every other type becomes a notify
     * banner.
     */
    @Override
    public void onTopNotify(TopNotifyBean data) {
        if (data.getType() == 9) {
            chatRoomGiftAnimView.addRedPack(data);
        } else if (data.getType() != 6) { // express notices (6) have no banner here; the gift banner would wait on them for good
            chatRoomGiftAnimView.addNotify(data);
        }
    }

    /**
     * Turns the server version string into a number by removing the dots, then compares it with
     * the installed version code. Example: "1.2.3" gives 123; an installed code of 120 is lower,
     * so the update dialog shows.
     */
    private void checkAppVersion() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.configApi().checkVersion(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<VersionBean>>() {

            @Override
            public void onSuccess(ApiResponse<VersionBean> result) {

                handleVersion(result);
            }

            private void handleVersion(ApiResponse<VersionBean> result) {
                String version = result.getData().getVersion();
                int versionCodeS = Integer.parseInt(version.replace(".", ""));
                if (NetworkUtils.getVersionCode(MainActivity.this) < versionCodeS) {
                    AppUtils.showUpdateDialog(result.getData());
                }

            }


        }));
    }


    /**
     * Runs on every onResume and hands the returned UserInfoExt to SessionClearer.saveUserInfo.
     */
    private void refreshUserInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getUserInfoExt(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserInfoExt>>() {

            @Override
            public void onSuccess(ApiResponse<UserInfoExt> result) {
                handleUserInfo(result);
            }

            private void handleUserInfo(ApiResponse<UserInfoExt> result) {
                SessionClearer.getInstance().saveUserInfo(result.getData());

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
