// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): logs this device in to the in-memory IM cloud (imcloud.ImCloud) and out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

import imcloud.ImCloud;

public class AuthService {

    /** Fails with 302 when the account is unknown or the token is not its registered one. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return new ImCloud.Future<>(ImCloud.login(info.getAccount(), info.getToken()), info);
    }

    public void logout() {
        ImCloud.logout();
    }
}
