/*
 * Drives the login screens the way a fresh install reaches them: the splash screen's consent
 * dialog, then LoginAc, where a code is requested and read back from the backend's record of sent
 * codes. Success is judged by the shared session singletons: the saved token and user id, the IM
 * account and the request header. The password case first sets a password as a logged-in account,
 * then clears the session. It hands PwdLoginAc's result back to LoginAc by hand, because
 * Robolectric does not deliver it.
 */
package com.teltemex.module_login.activity;

import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;

import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_dialog.AgreementDialog;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.R;
import com.teltemex.module_network.HeadInfoManager;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.activity.SplashAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login on LoginAc by phone and SMS code, and by password on the PwdLoginAc it opens, against the backend stand-in. */
public class LoginAcTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    /** LoginAc as a fresh install reaches it (splash, consent). */
    private LoginAc openLogin() {
        SplashAc splash = launch(SplashAc.class, null);
        // Confirming the consent dialog is what lets the splash screen go on to LoginAc.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        return launch(LoginAc.class, shadowOf(splash).getNextStartedActivity());
    }

    /** LoginAc with a code requested for PHONE. */
    private LoginAc loginWithCodeSent() {
        LoginAc login = openLogin();
        login.etAccount.setText(PHONE);
        login.tvSendCode.performClick();
        // Backend.lastSmsCode is null until the request for PHONE has been served, so the test
        // waits for the code before typing it.
        waitUntil(() -> Backend.lastSmsCode(PHONE) != null);
        return login;
    }

    @Test
    public void issuedCodeLogsInAfterAgreementSavesSessionAndGoesOn() {
        LoginAc login = loginWithCodeSent();
        login.etCode.setText(Backend.lastSmsCode(PHONE));
        login.tvSubmit.performClick();
        // The agreement box is still unticked, so submitting shows the agreement dialog instead of
        // logging in.
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tvConfirm).performClick();
        // An empty token means there is no session yet; the wait ends once the login has been
        // saved.
        waitUntil(() -> !UserManager.getInstance().getToken().isEmpty());

        // Confirming the dialog also ticks the box.
        assertTrue(login.selectLoginAgreement.isChecked());
        String userId = UserManager.getInstance().getUserId();
        assertFalse(userId.isEmpty());
        // The IM account is the user id with "jx-" before it.
        assertEquals("jx-" + userId, IMKitClient.account());
        assertEquals(UserManager.getInstance().getToken(), HeadInfoManager.getInstance().getAuthorization());
        // a new account has no nickname yet: LoginAc sends it on to complete the profile
        assertEquals(PerfectInfoAc.class.getName(), nextStartedFromApp().getComponent().getClassName());
    }

    /** The next activity that the app started through ARouter (from the application context). */
    static Intent nextStartedFromApp() {
        // A list holds the intent because the lambda cannot assign a local. getNextStartedActivity
        // removes what it returns, so the intent must be kept on the first non-null call.
        List<Intent> next = new ArrayList<>();
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // add() returns true, so the condition holds exactly when an intent was found.
            return intent != null && next.add(intent);
        });
        return next.get(0);
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        LoginAc login = loginWithCodeSent();
        // Ticking the box first skips the agreement dialog, so the submit goes straight to the
        // server.
        login.selectLoginAgreement.setChecked(true);
        // Appending a digit makes the code wrong while the issued one is still valid.
        login.etCode.setText(Backend.lastSmsCode(PHONE) + "9");
        login.tvSubmit.performClick();
        waitUntil(() -> ShadowToast.showedToast("验证码错误或已过期"));

        assertFalse(login.isFinishing());
        // No session is saved on a failed login.
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void passwordLoginOpenedFromLoginAcSavesNewSession() {
        LoginBean first = loginAs(PHONE);
        Map<String, Object> params = new ArrayMap<>();
        params.put("password", "secret1");
        // The password is bound while logged in, before the session is cleared, so that a password
        // login is possible afterwards.
        await(ApiProvider.mainApi().bindPassword(RequestBuilder.build(params)));
        UserManager.getInstance().clearUser();
        // Both the stored user and the session are cleared, so LoginAc opens logged out.
        SessionClearer.getInstance().clear();

        LoginAc login = openLogin();
        login.tvPwdLogin.performClick();
        // LoginAc itself starts PwdLoginAc, so the intent is taken from that activity, not from
        // the application.
        Intent opened = shadowOf(login).getNextStartedActivity();
        PwdLoginAc pwdLogin = launch(PwdLoginAc.class, opened);
        pwdLogin.<EditText>findViewById(R.id.etAccount).setText(PHONE);
        pwdLogin.<EditText>findViewById(R.id.etPassword).setText("secret1");
        pwdLogin.findViewById(R.id.tvSubmit).performClick();
        waitUntil(pwdLogin::isFinishing);
        // the login goes back to LoginAc, which logs in to the IM and saves the session
        shadowOf(login).receiveResult(opened, shadowOf(pwdLogin).getResultCode(), shadowOf(pwdLogin).getResultIntent());
        waitUntil(() -> !UserManager.getInstance().getToken().isEmpty());

        // A new login issues a new token for the same user.
        assertNotEquals(first.getToken(), UserManager.getInstance().getToken());
        assertEquals(first.getProfile().getUserId(), UserManager.getInstance().getUserId());
    }
}
