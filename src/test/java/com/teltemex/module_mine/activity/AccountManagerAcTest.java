/*
 * Logs in a new account in each test and works the account screen through the MineTestBase
 * helpers. The password is then checked in the backend's user store, and deletion is checked by
 * the session's token and the store's records. Each submit goes through click(), which waits a
 * second first so that repeated submits on one screen are not taken as a double tap.
 */
package com.teltemex.module_mine.activity;

import android.widget.EditText;

import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account management: the login password (set, then changed with the old one) and deleting the account. */
public class AccountManagerAcTest extends MineTestBase {

    /**
     * Each call launches a fresh account screen and returns the password screen that its tap
     * opens.
     */
    private PwdSettingAc passwordScreen() {
        AccountManagerAc account = launch(AccountManagerAc.class, null);
        click(account, R.id.llPwdSetting);
        return next(PwdSettingAc.class);
    }

    private static void fill(PwdSettingAc screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.etOldPwd)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPwd)).setText(password);
        ((EditText) screen.findViewById(R.id.etReNewPwd)).setText(again);
        click(screen, R.id.tvSubmit);
    }

    @Test
    public void passwordIsSetThenChangedWithTheOldOne() {
        String me = login("13800000801", "密码");
        PwdSettingAc first = passwordScreen();
        // The mismatch is caught on the screen itself, so the toast is there right after the tap,
        // with no wait.
        fill(first, "", "secret1", "secret2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // With no password set yet, the old-password field is left empty.
        fill(first, "", "secret1", "secret1");
        waitUntil(first::isFinishing);

        PwdSettingAc change = passwordScreen();
        // The server refuses a wrong old password and its message arrives as a toast; the screen
        // stays open.
        fill(change, "wrong", "secret3", "secret3");
        // The count check makes sure a toast exists before its text is read.
        waitUntil(() -> ShadowToast.shownToastCount() > 0 && "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        fill(change, "secret1", "secret3", "secret3");
        waitUntil(change::isFinishing);
        assertEquals("secret3", Backend.store().user(me).password);
    }

    @Test
    public void deletingTheAccountEndsTheSession() {
        String me = login("13800000802", "注销");
        AccountManagerAc account = launch(AccountManagerAc.class, null);
        click(account, R.id.llLogoff);
        ShadowDialog.getLatestDialog().findViewById(com.teltemex.module_base.R.id.tvConfirm).performClick();
        waitUntil(() -> UserManager.getInstance().getToken().isEmpty());
        // Deleting removes both the user and its phone entry from the store.
        assertNull(Backend.store().user(me));
        assertTrue(Backend.store().usersByPhone.get("13800000802") == null);
    }
}
