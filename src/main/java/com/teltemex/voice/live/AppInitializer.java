/*
 * Runs third-party startup in a fixed order. It first pre-initializes Umeng and sets the share
 * platform keys. It then sets up IM and chat UI with custom message types, and starts a keep-alive
 * service with its notification. In the main process only, it then runs app core init, full
 * analytics with profile sign-in, and an HTTP response cache. A lazily created singleton holds the
 * keep-alive notification config, built from app string resources when the instance is
 * constructed. buildLoginInfo lets the IM client start already logged in when a user id is stored.
 */
package com.teltemex.voice.live;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.text.TextUtils;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.KeepLiveCallback;
import com.teltemex.module_base.base_util.AppInitUtils;
import com.teltemex.module_base.base_util.AppUtils;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.HeadInfoManager;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.voice.live.activity.MainActivity;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.custom.MsgViewHolderCustomTip;
import com.netease.yunxin.kit.chatkit.ui.custom.MsgViewHolderSystem;
import com.netease.yunxin.kit.chatkit.ui.custom.RedPacketAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.RedPacketViewHolder;
import com.netease.yunxin.kit.chatkit.ui.custom.SystemMsgAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.TipCustomAttachment;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.IOException;

public class AppInitializer {

    private static AppInitializer instance;

    /**
     * Double-checked creation. Only the first caller that finds instance null builds it, under the
     * class lock.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }

        return instance;
    }
    public void init(Application application) {

        // Pre-init runs in every process. Full UMConfigure.init follows later, in the main process
        // only, with the same key and formatted channel.
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", NetworkUtils.formatChannel(HeadInfoManager.getInstance().getChannel()));

        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");//项目的id跟appSecret
        PlatformConfig.setWXFileProvider("com.teltemex.voice.live.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.teltemex.voice.live.fileprovider");


        // The options are built first because IMKitClient.init takes them together with the login
        // info, which is null when no user id is stored.
        SDKOptions options = SdkOptionsFactory.create(application);
        //初始化IM
        IMKitClient.init(application, buildLoginInfo(), options);
        //初始化ChatkitUI
        ChatKitClient.init(application);
        // Each custom type registers its attachment class and its view holder under the same TYPE
        // key, so a message of that type can be both parsed and drawn.
        ChatKitClient.addCustomAttach(TipCustomAttachment.TYPE, TipCustomAttachment.class);
        ChatKitClient.addCustomViewHolder(TipCustomAttachment.TYPE, MsgViewHolderCustomTip.class);
        ChatKitClient.addCustomAttach(SystemMsgAttachment.TYPE, SystemMsgAttachment.class);
        ChatKitClient.addCustomViewHolder(SystemMsgAttachment.TYPE, MsgViewHolderSystem.class);
        ChatKitClient.addCustomAttach(RedPacketAttachment.TYPE, RedPacketAttachment.class);
        ChatKitClient.addCustomViewHolder(RedPacketAttachment.TYPE, RedPacketViewHolder.class);
        //保活
        try {
            // Any exception here is swallowed so startup continues. If startWork throws, the
            // notification below is not shown.
            com.fanjun.keeplive.KeepLive.useSilenceMusice = false;
            com.fanjun.keeplive.KeepLive.startWork(BaseApplication.getInstance(), com.fanjun.keeplive.KeepLive.RunMode.ENERGY, keepLiveConfig, new KeepLiveCallback());
            showKeepAliveNotification(BaseApplication.getInstance());
        } catch (Exception e) {
        }
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(application)) {
            // init core
            AppInitUtils.init(application);
            // Full Umeng init uses the phone device type.
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", NetworkUtils.formatChannel(HeadInfoManager.getInstance().getChannel()), UMConfigure.DEVICE_TYPE_PHONE, "");
            // Signs the analytics profile in only when a user id is already stored.
            if (!UserManager.getInstance().getUserId().isEmpty()) {
                MobclickAgent.onProfileSignIn(UserManager.getInstance().getUserId());
            }
            // The tracker is initialized before its first event is sent.
            AnalyticsTracker.getInstance().init();
            AnalyticsTracker.getInstance().onEvent("app_start");
            onPreInit(application);
            AppUtils.init(application);
            installHttpCache();
        }
    }


    /**
     * Built when the singleton is constructed, so BaseApplication.getInstance() must already
     * return the app at that point. A tap on the notification opens MainActivity with new task,
     * clear top and single top, so an existing MainActivity is reused.
     */
    com.fanjun.keeplive.config.ForegroundNotification keepLiveConfig = new com.fanjun.keeplive.config.ForegroundNotification(BaseApplication.getInstance().getString(R.string.app_name), "点击打开【" + BaseApplication.getInstance().getString(R.string.app_name) + "】", R.mipmap.ic_launcher,
            new com.fanjun.keeplive.config.ForegroundNotificationClickListener() {
                @Override
                public void foregroundNotificationClick(Context context, Intent intent) {
                    Intent intentCall = new Intent(context, MainActivity.class);
                    intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intentCall);
                }
            });
    /**
     * 获取初始化LoginInfo
     */
    private LoginInfo buildLoginInfo() {
        // Returns null when no user id is stored. Otherwise the stored id goes through
        // IdUtils.toAccount and is paired with the stored IM password, the one LoginAc logs in with.
        return TextUtils.isEmpty(UserManager.getInstance().getUserId()) ? null : new LoginInfo(
                IdUtils.toAccount(UserManager.getInstance().getUserId()),
                UserManager.getInstance().getImPwd()
        );
    }

    private void onPreInit(Context context) {

    }

    /**
     * Builds an ongoing, max-priority notification with vibration defaults and posts it with a
     * null tag and id 0. It is posted only on Lollipop and later; on older versions nothing is
     * shown.
     */
    private void showKeepAliveNotification(Context context) {
        int DaemonNotifyId = 0;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(BaseApplication.getInstance().getString(R.string.app_name) +"保持运行中")//设置标题
                .setContentText("点击打开【" + BaseApplication.getInstance().getString(R.string.app_name) + "】")//设置内容
                .setDefaults(Notification.DEFAULT_VIBRATE)// 震动默认App设置
                .setPriority(Notification.PRIORITY_MAX);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android L通知栏样式兼容
            builder.setCategory(Notification.CATEGORY_SERVICE).setVisibility(Notification.VISIBILITY_PUBLIC);
            Intent intentSystemIntent = new Intent(context, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // updates its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentSystemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            nm.notify(null,DaemonNotifyId, notification);
        }
    }

    /**
     * 启用 http cache
     */
    private void installHttpCache() {
        // The cache lives in an http folder under the app cache directory.
        File httpCacheDir = new File(BaseApplication.getInstance().getCacheDir() + File.separator, "http");
        try {
            // The size limit is 128 × 1024 × 1024 = 134,217,728 bytes. An IOException is only
            // printed, and the app then runs without a response cache.
            HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
