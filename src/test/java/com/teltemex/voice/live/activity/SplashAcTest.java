/*
 * Covers start-up around the first-open privacy consent: initialisation (HTTP response cache,
 * keep-alive notification) must wait for consent, declining closes the splash without opening
 * anything, and a later start initialises in MyApp and skips the dialog. Each path should end on
 * LoginAc or close the splash.
 */
package com.teltemex.voice.live.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;

import com.teltemex.module_base.base_dialog.PrivacyDialog;
import com.teltemex.module_login.activity.LoginAc;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.MyApp;
import com.teltemex.voice.live.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ResponseCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MyApp, SplashAc and the first-open privacy consent, up to the login screen. */
public class SplashAcTest extends AppTestBase {

    @Before
    public void removeHttpCache() {
        // The default ResponseCache is JVM-wide static state, so a cache installed by an earlier
        // test would make the assertNull on HttpResponseCache fail.
        ResponseCache.setDefault(null);
    }

    @Test
    public void firstOpenAsksConsentThenInitialisesAndOpensLogin() {
        SplashAc splash = launch(SplashAc.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Nothing is initialised while the dialog is still waiting for an answer.
        assertNull(HttpResponseCache.getInstalled());

        dialog.findViewById(R.id.tvConfirm).performClick();
        // Runs the work queued on the main thread by the click, so the checks below see its
        // effects.
        ShadowLooper.idleMainLooper();

        assertFalse(FirstOpenPrefs.isFirstOpen());
        assertNotNull(HttpResponseCache.getInstalled());
        assertKeepAliveNotificationPosted();
        assertTrue(splash.isFinishing());
        LoginAc login = launch(LoginAc.class, nextStarted(splash, LoginAc.class));
        assertNotNull(login.findViewById(com.teltemex.module_login.R.id.etAccount));
    }

    @Test
    public void declinedConsentClosesSplash() {
        SplashAc splash = launch(SplashAc.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();

        assertTrue(splash.isFinishing());
        // The first-open flag stays set after declining, so the next start asks again.
        assertTrue(FirstOpenPrefs.isFirstOpen());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartInitialisesInAppAndSkipsConsent() {
        FirstOpenPrefs.setFirstOpen(false);
        // the process starts again: MyApp runs with the consent already given
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertKeepAliveNotificationPosted();

        SplashAc splash = launch(SplashAc.class, null);

        assertNull(ShadowDialog.getLatestDialog());
        nextStarted(splash, LoginAc.class);
        assertTrue(splash.isFinishing());
    }

    /**
     * Takes the next activity the splash started and checks its class. If nothing was started,
     * next is null and the test fails with a NullPointerException.
     */
    private static Intent nextStarted(SplashAc splash, Class<?> expected) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertKeepAliveNotificationPosted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The keep-alive notification is looked up by id 0 with no tag, so it has to be posted
        // under that id.
        assertNotNull(shadowOf(nm).getNotification(0));
    }
}
