/*
 * Logs in a fresh account, which has no nickname, and starts the app from the splash screen,
 * expecting it to route to PerfectInfoAc. Filling in the form must save the profile, clear the
 * flag that asked for it and open MainActivity. The next-activity helper of LoginAcTest is reused,
 * since it is visible within the package.
 */
package com.teltemex.module_login.activity;

import android.widget.EditText;

import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.R;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.activity.MainActivity;
import com.teltemex.voice.live.activity.SplashAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new account's profile: the start sends it to PerfectInfoAc, which saves it and goes on to the main screen. */
public class PerfectInfoAcTest extends AppTestBase {

    @Test
    public void startOfNewAccountCompletesProfileThenOpensMain() {
        loginAs("13800000003");
        // A just-created account still needs its profile completed.
        assertTrue(AppConfig.isPerfectUserInfoNeeded());
        SplashAc splash = launch(SplashAc.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        PerfectInfoAc perfectInfo = launch(PerfectInfoAc.class, shadowOf(splash).getNextStartedActivity());

        perfectInfo.<EditText>findViewById(R.id.etNickname).setText("小明");
        // Female is stored as gender 0, as checked below.
        perfectInfo.findViewById(R.id.rbFemale).performClick();
        perfectInfo.findViewById(R.id.tvSubmit).performClick();

        assertEquals(MainActivity.class.getName(), LoginAcTest.nextStartedFromApp().getComponent().getClassName());
        assertEquals("小明", UserManager.getInstance().getUserInfo().getNickname());
        assertEquals(0, UserManager.getInstance().getUserInfo().getGender());
        // Once the profile is saved, the next start no longer asks for it.
        assertFalse(AppConfig.isPerfectUserInfoNeeded());
    }
}
