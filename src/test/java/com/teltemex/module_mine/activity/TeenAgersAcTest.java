/*
 * Checks teen mode. The password is set from settings, where the same page both turns the mode on
 * and off. The lock screen rejects a wrong password and accepts the set one. The daily notice
 * shown on the Mine tab leads to the teen-mode page.
 */
package com.teltemex.module_mine.activity;

import com.king.view.splitedittext.SplitEditText;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.TeenAgersModleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Teen mode: the password set from settings, then asked for on the lock screen; the daily notice. */
public class TeenAgersAcTest extends MineTestBase {

    /**
     * The set-password page and the lock screen share these view ids, so one helper serves both.
     */
    private static void enter(android.app.Activity screen, String password) {
        ((SplitEditText) screen.findViewById(R.id.splitEditText)).setText(password);
        click(screen, R.id.tvSubmit);
    }

    /** From settings: the teen-mode page shows the button's label, and its tap is confirmed with password 1234. */
    private void switchTeenMode(SettingAc setting, String label) {
        click(setting, R.id.tvTeenAgers);
        TeenAgersAc teen = next(TeenAgersAc.class);
        // Waiting for the label confirms the page has loaded the current mode before the tap, so
        // the button does the intended switch.
        waitUntil(() -> text(teen, R.id.open_bt).equals(label));
        click(teen, R.id.open_bt);
        TeenAgersSetPwdAc password = next(TeenAgersSetPwdAc.class);
        enter(password, "1234");
        // The password page closes once the change is saved.
        waitUntil(password::isFinishing);
    }

    @Test
    public void passwordSetInSettingsUnlocksTheLockScreen() {
        String me = login("13800001201", "青少年");
        SettingAc setting = launch(SettingAc.class, null);
        switchTeenMode(setting, "开启青少年模式");
        assertTrue(Backend.store().user(me).teenagerOpen);

        RouteNavigator.goTeenagePwdInput();
        TeenAgersModelInputAc lock = next(TeenAgersModelInputAc.class);
        // A wrong password shows a toast and the lock screen stays open.
        enter(lock, "0000");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lock.isFinishing());
        enter(lock, "1234");
        // The correct password closes the lock screen.
        waitUntil(lock::isFinishing);

        // with teen mode on, the same button turns it off with the password
        switchTeenMode(setting, "关闭青少年模式");
        // The same flow with the same password turns the mode off in the store.
        assertFalse(Backend.store().user(me).teenagerOpen);
    }

    @Test
    public void dailyNoticeLeadsToTeenMode() {
        login("13800001202", "提示");
        openMine();
        // The notice is found in the main activity's fragment manager under its simple class name
        // as tag.
        TeenAgersModleDialog notice = (TeenAgersModleDialog) main.get().getSupportFragmentManager()
                .findFragmentByTag(TeenAgersModleDialog.class.getSimpleName());
        notice.getView().findViewById(R.id.tvOpen).performClick();
        // Tapping the notice's open button starts TeenAgersAc.
        assertEquals(TeenAgersAc.class.getName(), nextIntent().getComponent().getClassName());
    }
}
