/*
 * Static shortcuts that build ARouter postcards for fixed route paths, attach extras and navigate.
 * Routes for a user first screen out the two system ids "10000" and "jx-10000": profile, report
 * and gift wall do nothing for them, while chat opens system messages. The remaining ids go
 * through IdUtils, toUserId for most screens and toAccountId for chat. Variants with a listener
 * notify it through ARouter's NavCallback on arrival. The methods near the end are alternate names
 * that delegate to the go* routes.
 */
package com.teltemex.module_base.base_util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltemex.module_base.R;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.util.NetLogger;

public class RouteNavigator {
    /**
     * The methods here only ever call onArrived, from NavCallback.onArrival.
     */
    public interface NavigationListener {
        void onArrived();
        void onInterrupted();
    }

    public static void goMain() {
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .navigation();
    }

    public static void goMakeFriend() {
        ARouter.getInstance().build("/module_main/makefriend")
                .navigation();
    }

    /**
     * A null listener is allowed. NavCallback leaves found, lost and interrupt empty, so a failed
     * route tells the listener nothing.
     */
    public static void goMainWithCallback(Context context, NavigationListener listener) {
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (null != listener) {
                            listener.onArrived();
                        }
                    }
                });
    }



    public static void goWeb(String webUrl) {
        // The page receives the URL under "webUrl"; goWebWithToolbar also sends "isShowToolbar".
        ARouter.getInstance().build("/module_web/Web")
                .withString("webUrl", webUrl)
                .navigation();
    }

    public static void goWebWithToolbar(String webUrl, boolean showToolbar) {
        ARouter.getInstance().build("/module_web/Web")
                .withString("webUrl", webUrl)
                .withBoolean("isShowToolbar", showToolbar)
                .navigation();
    }

    public static void goLogin() {
        // NEW_TASK | CLEAR_TASK finishes the existing task, so Back cannot return to screens
        // opened before login.
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public static void goLoginWithCallback(Context context, NavigationListener listener) {
        // Same flags as goLogin; the listener learns only of arrival.
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (null != listener) {
                            listener.onArrived();
                        }
                    }
                });
    }

    public static void goPerfectInfo() {
        ARouter.getInstance().build("/module_login/PerfectInfo")
                .navigation();
    }

    public static void goPay(String scene) {
        // The scene string is passed as "scene".
        ARouter.getInstance().build("/module_base/pay")
                .withString("scene", scene)
                .navigation();
    }


    public static void goRecharge() {
        ARouter.getInstance().build("/module_home/recharge")
                .navigation();
    }

    public static void goGiftList() {
        ARouter.getInstance().build("/module_home/giftlist")
                .navigation();
    }

    public static void goSystemMsg() {
        ARouter.getInstance().build("/module_msg/System")
                .navigation();
    }

    public static void goFeed(String userId) {
        ARouter.getInstance().build("/module_home/feed")
                .withString("userId", userId)
                .navigation();
    }

    public static void goFeedNotify() {
        ARouter.getInstance().build("/module_home/feed/notify")
                .navigation();
    }

    public static void goRoom(String roomId) {
        ARouter.getInstance().build("/module_room/Room")
                .withString("roomId", roomId)
                .navigation();
    }

    public static void goRoomCreate() {
        ARouter.getInstance().build("/module_room/RoomCreate")
                .navigation();
    }

    public static void goRoomSetting() {
        ARouter.getInstance().build("/module_room/RoomSetting")
                .navigation();
    }

    public static void goUserInfo(String userId) {

        // System ids stop here, so no profile page is opened for them.
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/UserInfo")
                .withString("userId", uid)
                .navigation();
    }


    public static void goTeenagePwdInput()
    {
        ARouter.getInstance().build("/module_mine/teenageinputpwd")
                .navigation();
    }

    public static void goReport(String userId) {
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/report")
                .withString("userId", uid)
                .navigation();
    }

    public static void goP2P(String userId) {
        // Logs the raw id before it is converted.
        NetLogger.log("userId : " + userId);
        if ("10000".equals(userId) || "jx-10000".equals(userId)) { // 系统消息
            goSystemMsg();
            return;
        }

        // The chat screen takes the IM account (toAccountId), unlike the profile, report and gift
        // screens, which take the user id; the self check compares user ids.
        String uid = IdUtils.toAccountId(userId);

        //编号相同，说明是自己，不进P2P
        if(IdUtils.toUserId(uid).equals(UserManager.getInstance().getUserId())){
            // Leaves without navigating when the target is the logged-in user.
            return;
        }

        ARouter.getInstance().build("/module_msg/P2P")
                .withString("userId", uid)
                .navigation();

    }

    public static void goRoomSendRedPack() {
        ARouter.getInstance().build("/module_room/RoomSendRedPack")
                .navigation();
    }

    public static void goPersonSendRedPack(String userId) {
        // Unlike the profile routes, there is no system-id check; the converted id is sent as
        // "toUserId".
        String user_id = IdUtils.toUserId(userId);
        ARouter.getInstance().build("/module_room/PersonSendRedPack")
                .withString("toUserId", user_id)
                .navigation();
    }

    public static void goRoomRedPackDetail(String packId) {
        // The pack id is passed unchanged as "packId".
        ARouter.getInstance().build("/module_room/RoomRedPackRevDetail")
                .withString("packId", packId)
                .navigation();
    }

    public static void goGiftWall(String userId) {
        // Same system-id check as goUserInfo.
        if("10000".equals(userId) || "jx-10000".equals(userId)) {
            return;
        }

        String uid = IdUtils.toUserId(userId);

        ARouter.getInstance().build("/module_mine/GiftWall")
                .withString("userId", uid)
                .navigation();
    }

    public static void goIdentification() {
        ARouter.getInstance().build("/module_mine/Identification")
                .navigation();
    }

    public static void goIdentificationStatus(int status) {
        // The status is passed as the int extra "status".
        ARouter.getInstance().build("/module_mine/Identificationstatus")
                .withInt("status", status)
                .navigation();
    }

    public static void goPath(String path) {
        // ARouter paths start with "/", so null, empty or other strings are dropped quietly and
        // not built into a route.
        if (TextUtils.isEmpty(path)) return;
        if (!path.startsWith("/")) { return; }

        ARouter.getInstance().build(path).navigation();
    }

    // ---- other names callers use for the go* routes ----

    public static void openWeb(String webUrl) {
        // open and openWeb both call goWeb without the toolbar extra.
        goWeb(webUrl);
    }

    public static void open(String webUrl) {
        goWeb(webUrl);
    }

    public static void openRoute(String path) {
        // openRoute and navigate share the checks in goPath.
        goPath(path);
    }

    public static void navigate(String path) {
        goPath(path);
    }

    public static void openChat(String userId) {
        // openChat and toChat keep goP2P's system-id and self checks.
        goP2P(userId);
    }

    public static void toChat(String userId) {
        goP2P(userId);
    }

    public static void openUserInfo(String userId) {
        // All three profile aliases keep the system-id check in goUserInfo.
        goUserInfo(userId);
    }

    public static void openUserHome(String userId) {
        goUserInfo(userId);
    }

    public static void toUserPage(String userId) {
        goUserInfo(userId);
    }

    public static void openIdCardAuth(int status) {
        // openIdCardAuth and toRealNameAuth pass their status to the status screen.
        goIdentificationStatus(status);
    }

    public static void toRealNameAuth(int status) {
        goIdentificationStatus(status);
    }

    public static void openIdCardAuthStatus() {
        // openIdCardAuthStatus and toAuthProgress take no status and open the plain identification
        // screen.
        goIdentification();
    }

    public static void toAuthProgress() {
        goIdentification();
    }

    /**
     * The user has no room of their own: open room creation.
     */
    public static void closeRoom() {
        goRoomCreate();
    }
}
