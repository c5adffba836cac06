/*
 * Runs SMS login through ApiProvider against the Backend test server. It asks for a code, reads it
 * back from Backend, and checks that a wrong code is refused and that getUserInfo without a token
 * returns the no-session error. It then logs in with the right code, installs the token in
 * HeadInfoManager, and checks that getUserInfo returns the user from the login profile.
 */
package com.teltemex.module_base.base_api.service;

import android.util.ArrayMap;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_network.HeadInfoManager;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.testing.AppTestBase;

import org.junit.Test;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login job's server side through the app's own services: SMS code, login, then the session token. */
public class AuthApiTest extends AppTestBase {

    @Test
    public void smsCodeLoginOpensSessionThatUserInfoAccepts() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", "13800000001");
        params.put("scene", "1");
        assertTrue(await(ApiProvider.authApi().sendSmsCode(RequestBuilder.build(params))).isSuccess());
        // The test reads the code the backend issued rather than waiting for a real SMS.
        String code = Backend.lastSmsCode("13800000001");

        // The same map is reused: login sends the mobile number and code but not the scene.
        params.remove("scene");
        // Appending a digit guarantees a code that differs from the one issued.
        params.put("code", code + "0");
        ApiResponse<LoginBean> refused = await(ApiProvider.authApi().loginBySms(RequestBuilder.build(params)));
        assertFalse(refused.isSuccess());
        ApiResponse<UserInfo> noSession = await(ApiProvider.mainApi().getUserInfo(RequestBuilder.build(new ArrayMap<>())));
        // No token has been set yet, so the user-info request fails with this code.
        assertEquals(1001001001, noSession.getErrorCode());

        params.put("code", code);
        LoginBean login = await(ApiProvider.authApi().loginBySms(RequestBuilder.build(params))).getData();
        // The number is new, so the account's registration is not yet complete.
        assertFalse(login.isRegisterCompleted());
        // From here on, requests carry the login token as their authorization.
        HeadInfoManager.getInstance().setAuthorization(login.getToken());
        UserInfo me = await(ApiProvider.mainApi().getUserInfo(RequestBuilder.build(new ArrayMap<>()))).getData();
        // The token is tied to the user who logged in: the same user id comes back.
        assertEquals(login.getProfile().getUserId(), me.getUserId());
    }
}
