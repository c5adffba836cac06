package com.teltemex.module_base.base_util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltemex.module_base.R;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.util.LogUtil;

public class RouteNavigator {
    public interface NavigationListener {
        void onArrived();
        void onInterrupted();
    }

    public static void goMain() {
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .j();
    }

    public static void goMakeFriend() {
        ARouter.getInstance().build("/module_main/makefriend")
                .j();
    }

    /**
     * Only arrival is forwarded, so the listener's onInterrupted is never called from this class.
     * A null listener is allowed.
     */
    public static void goMainWithCallback(Context context, NavigationListener listener) {
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .a(context, new NavCallback() {
                    @Override
                    public void c(Postcard postcard) {
                        if (null != listener) {
                            listener.onArrived();
                        }
                    }
                });
    }



    public static void goWeb(String webUrl) {
        ARouter.getInstance().build("/module_web/Web")
                .a("webUrl", webUrl)
                .j();
    }

    public static void goWebWithToolbar(String webUrl, boolean showToolbar) {
        // isShowToolbar is set only here. goWeb leaves it unset, and the web screen then uses its
        // own default.
        ARouter.getInstance().build("/module_web/Web")
                .a("webUrl", webUrl)
                .a("isShowToolbar", showToolbar)
                .j();
    }

    public static void goLogin() {
        // NEW_TASK together with CLEAR_TASK discards the current task. Login then starts in a
        // fresh task, and back cannot return to earlier screens.
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .b(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .j();
    }

    public static void goLoginWithCallback(Context context, NavigationListener listener) {
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .b(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .a(context, new NavCallback() {
                    @Override
                    public void c(Postcard postcard) {
                        if (null != listener) {
                            listener.onArrived();
                        }
                    }
                });
    }

    public static void goPerfectInfo() {
        ARouter.getInstance().build("/module_login/PerfectInfo")
                .j();
    }

    public static void goPay(String scene) {
        ARouter.getInstance().build("/module_base/pay")
                .a("scene", scene)
                .j();
    }


    public static void goRecharge() {
        ARouter.getInstance().build("/module_home/recharge")
                .j();
    }

    public static void goGiftList() {
        ARouter.getInstance().build("/module_home/giftlist")
                .j();
    }

    public static void goSystemMsg() {
        ARouter.getInstance().build("/module_msg/System")
                .j();
    }

    public static void goFeed(String userId) {
        ARouter.getInstance().build("/module_home/feed")
                .a("userId", userId)
                .j();
    }

    public static void goFeedNotify() {
        ARouter.getInstance().build("/module_home/feed/notify")
                .j();
    }

    public static void goRoom(String roomId) {
        ARouter.getInstance().build("/module_room/Room")
                .a("roomId", roomId)
                .j();
    }

    public static void goRoomCreate() {
        ARouter.getInstance().build("/module_room/RoomCreate")
                .j();
    }

    public static void goRoomSetting() {
        ARouter.getInstance().build("/module_room/RoomSetting")
                .j();
    }

    public static void goUserInfo(String userId) {

        // "10000" and "jx-10000" are the two ids that goP2P sends to the system message screen.
        // Here they open nothing.
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        // The id is converted only after the check above, so the check compares the raw form.
        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/UserInfo")
                .a("userId", uid)
                .j();
    }


    public static void goTeenagePwdInput()
    {
        ARouter.getInstance().build("/module_mine/teenageinputpwd")
                .j();
    }

    public static void goReport(String userId) {
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/report")
                .a("userId", uid)
                .j();
    }

    public static void goP2P(String userId) {
        LogUtil.log("userId : " + userId);
        if ("10000".equals(userId) || "jx-10000".equals(userId)) { // 系统消息
            goSystemMsg();
            return;
        }

        // This uses toAccountId, unlike the profile, report and gift screens, which use toUserId.
        // The self check below compares this converted form.
        String uid = IdUtils.toAccountId(userId);

        //编号相同，说明是自己，不进P2P
        if(uid.equals(UserManager.getInstance().getUserId())){
            return;
        }

        ARouter.getInstance().build("/module_msg/P2P")
                .a("userId", uid)
                .j();

    }

    public static void goRoomSendRedPack() {
        ARouter.getInstance().build("/module_room/RoomSendRedPack")
                .j();
    }

    public static void goPersonSendRedPack(String userId) {
        // Unlike goUserInfo and goReport, this method has no check for the system ids.
        String user_id = IdUtils.toUserId(userId);
        ARouter.getInstance().build("/module_room/PersonSendRedPack")
                .a("toUserId", user_id)
                .j();
    }

    public static void goRoomRedPackDetail(String packId) {
        ARouter.getInstance().build("/module_room/RoomRedPackRevDetail")
                .a("packId", packId)
                .j();
    }

    public static void goGiftWall(String userId) {
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/GiftWall")
                .a("userId", uid)
                .j();
    }

    public static void goIdentification() {
        ARouter.getInstance().build("/module_mine/Identification")
                .j();
    }

    public static void goIdentificationStatus(int status) {
        ARouter.getInstance().build("/module_mine/Identificationstatus")
                .a("status", status)
                .j();
    }

    /**
     * Only absolute paths starting with "/" are routed. Null, empty and relative paths return
     * silently.
     */
    public static void goPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        if (!path.startsWith("/")) { return; }

        ARouter.getInstance().build(path).j();
    }
}
