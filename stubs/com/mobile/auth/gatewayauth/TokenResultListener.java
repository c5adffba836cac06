// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, not served; a sign-in service): result of an environment check or token request, as a JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
