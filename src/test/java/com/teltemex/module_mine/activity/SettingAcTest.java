/*
 * Checks the settings screen: each row opens its screen, the price row is hidden for an unverified
 * user, cache clearing confirms with a toast, the update check offers only a newer server version,
 * and logout clears the session after confirmation.
 */
package com.teltemex.module_mine.activity;

import android.app.Activity;
import android.view.View;

import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen: each row opens its page; clear cache; logout. */
public class SettingAcTest extends MineTestBase {

    @Test
    public void eachRowOpensItsScreen() {
        login("13800000101", "设置");
        SettingAc setting = launch(SettingAc.class, null);
        // These two arrays are parallel: the row at index i must open the screen at index i, so a
        // new row needs its screen at the same position.
        int[] rows = {R.id.llBlackList, R.id.llLockSetting, R.id.llAccountLogoff, R.id.tvTeenAgers, R.id.llSfz};
        Class<? extends Activity>[] screens = new Class[]{BlackListAc.class, LockSettingAc.class, AccountManagerAc.class, TeenAgersAc.class, RNIdentificationAc.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            next(screens[i]);
        }
        // No verification flag is set for this user, so the price row stays hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.llPriceSetting).getVisibility());

        click(setting, R.id.llClear);
        // Clearing reports at once; the toast is read without waiting.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() {
        login("13800000103", "版本");
        initApp();
        SettingAc setting = launch(SettingAc.class, null);
        // The app shows V1.0.00; while the server reports the same version, the check ends in an
        // up-to-date toast.
        assertEquals("V1.0.00", text(setting, R.id.tvVersion));
        click(setting, R.id.llCheckUpdate);
        waitUntil(() -> "当前已是最新版本～".equals(ShadowToast.getTextOfLatestToast()));

        // A server version of 1.1.00 is newer, so the same click now opens an update
        // ConfirmDialog.
        Backend.setServerVersion("1.1.00");
        click(setting, R.id.llCheckUpdate);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    public void logoutAfterConfirmClearsTheSession() {
        login("13800000102", "退出");
        SettingAc setting = launch(SettingAc.class, null);
        click(setting, R.id.tvLogOut);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The confirm button's id comes from module_base's resources, where ConfirmDialog lives.
        dialog.findViewById(com.teltemex.module_base.R.id.tvConfirm).performClick();
        // Logout completes asynchronously; the token becomes empty once the session is cleared.
        waitUntil(() -> UserManager.getInstance().getToken().isEmpty());
    }
}
