/*
 * Checks that RouteNavigator's calls, resolved through ARouter's route tables, start the expected
 * activity with the expected extra. The first test runs each call from a table, reads the intent
 * it started from Robolectric's shadow application, and gathers every mismatch into one string.
 * The second test logs in through AppTestBase, launches the web screen from the intent that goWeb
 * started, and checks what that screen loaded and showed.
 */
package com.teltemex.voice.live;

import android.content.Intent;
import android.webkit.WebView;

import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_web.R;
import com.teltemex.module_web.activity.WebAc;
import com.teltemex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ARouter's route tables (made by arouter-compiler, loaded under Robolectric) behind RouteNavigator. */
public class RouteNavigatorTest extends AppTestBase {

    @Test
    public void eachRouteOpensItsActivityWithItsExtras() {
        // Each row holds the call, the expected activity class name, then the extra's key and
        // value, or null when no extra is checked. The userId rows show the prefix handled both
        // ways: goUserInfo("jx-100002") must carry "100002", while goP2P("100002") must carry
        // "jx-100002".
        Object[][] routes = {
                // call, activity, extra name, extra value
                {(Runnable) RouteNavigator::goMain, "com.teltemex.voice.live.activity.MainActivity", null, null},
                {(Runnable) RouteNavigator::goMakeFriend, "com.teltemex.voice.live.activity.MakeFriendAc", null, null},
                {(Runnable) () -> RouteNavigator.goWebWithToolbar("http://localhost/a", false), "com.teltemex.module_web.activity.WebAc", "isShowToolbar", false},
                {(Runnable) RouteNavigator::goLogin, "com.teltemex.module_login.activity.LoginAc", null, null},
                {(Runnable) RouteNavigator::goPerfectInfo, "com.teltemex.module_login.activity.PerfectInfoAc", null, null},
                {(Runnable) () -> RouteNavigator.goPay("mine"), "com.teltemex.module_base.pay.PayAc", "scene", "mine"},
                {(Runnable) RouteNavigator::goRecharge, "com.teltemex.module_home.activity.RechargeAc", null, null},
                {(Runnable) RouteNavigator::goGiftList, "com.teltemex.module_home.activity.GiftHistoryAc", null, null},
                {(Runnable) RouteNavigator::goSystemMsg, "com.teltemex.module_msg.SystemMsgAc", null, null},
                {(Runnable) RouteNavigator::goFeedNotify, "com.teltemex.module_home.pyq.FeedNotifyListAc", null, null},
                {(Runnable) () -> RouteNavigator.goRoom("900001"), "com.teltemex.room.RoomAc", "roomId", "900001"},
                {(Runnable) RouteNavigator::goRoomCreate, "com.teltemex.room.CreatRoomAc", null, null},
                {(Runnable) RouteNavigator::goRoomSetting, "com.teltemex.room.CreatSettingAc", null, null},
                {(Runnable) () -> RouteNavigator.goUserInfo("jx-100002"), "com.teltemex.module_mine.activity.UserInfoAc", "userId", "100002"},
                {(Runnable) RouteNavigator::goTeenagePwdInput, "com.teltemex.module_mine.activity.TeenAgersModelInputAc", null, null},
                {(Runnable) () -> RouteNavigator.goReport("jx-100002"), "com.teltemex.module_mine.activity.ReportAc", "userId", "100002"},
                {(Runnable) () -> RouteNavigator.goP2P("100002"), "com.teltemex.module_msg.JxChatP2PActivity", "userId", "jx-100002"},
                {(Runnable) () -> RouteNavigator.goGiftWall("jx-100002"), "com.teltemex.module_mine.activity.GiftWallAc", "userId", "100002"},
                {(Runnable) RouteNavigator::goIdentification, "com.teltemex.module_mine.activity.RNIdentificationAc", null, null},
                {(Runnable) () -> RouteNavigator.goIdentificationStatus(2), "com.teltemex.module_mine.activity.RNIdentificationStatusAc", "status", 2},
        };
        // Mismatches are collected rather than asserted inside the loop, so one run reports every
        // broken route instead of stopping at the first.
        StringBuilder wrong = new StringBuilder();
        for (Object[] route : routes) {
            ((Runnable) route[0]).run();
            // Each call's intent is taken off the shadow's queue of started activities, so it is
            // gone before the next row's call runs.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // No intent and an intent for another class both count as not opened; the extra is
            // only compared once the right activity was started.
            if (started == null || !route[1].equals(started.getComponent().getClassName())) {
                wrong.append("\nnot opened: ").append(route[1]);
            } else if (route[2] != null && !route[3].equals(started.getExtras().get((String) route[2]))) {
                wrong.append("\nwrong ").append(route[2]).append(" for ").append(route[1]);
            }
        }
        // An empty string means every row matched; otherwise the failure message lists one line
        // per broken route.
        assertEquals("", wrong.toString());
    }

    @Test
    public void goWebOpensTheWebScreenWithItsUrlLoaded() {
        // The web screen finishes when opened without an IM account (see
        // MainActivityTest.screenOpenedWithoutImAccountIsFinished), so a session is made first.
        loginAs("13800000002");
        RouteNavigator.goWeb("http://localhost/agreement.html");
        // Robolectric only records a started activity, so its intent is taken here and built
        // through launch(), which also has it closed after the test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        WebAc web = launch(WebAc.class, started);

        WebView webView = web.findViewById(R.id.webView);
        // The shadow WebView records the URL handed to it, so this checks what WebAc asked to
        // load.
        assertEquals("http://localhost/agreement.html", shadowOf(webView).getLastLoadedUrl());
        // goWeb, unlike goWebWithToolbar(url, false) in the table above, must leave the toolbar
        // visible.
        assertTrue(web.findViewById(R.id.llToolbar).isShown());
        assertFalse(web.isFinishing());
    }
}
