// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, not served; a sign-in service): one-click login needs the carrier's gateway, which is not available here: the environment check and the token request both report failure, so the app keeps its own phone + code login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    private static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"number authentication is not available\"}";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TokenResultListener tokenResultListener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig authRegisterXmlConfig;
    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper(TokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener tokenResultListener) {
        return new PhoneNumberAuthHelper(tokenResultListener);
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void checkEnvAvailable(int type) {
        reportUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    private void reportUnavailable() {
        if (tokenResultListener != null) {
            mainHandler.post(() -> tokenResultListener.onTokenFailed(UNAVAILABLE));
        }
    }

    public void setAuthUIConfig(AuthUIConfig authUIConfig) {
        this.authUIConfig = authUIConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig authRegisterXmlConfig) {
        this.authRegisterXmlConfig = authRegisterXmlConfig;
    }

    public void setUIClickListener(AuthUIControlClickListener uiClickListener) {
        this.uiClickListener = uiClickListener;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
