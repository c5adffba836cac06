// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): profiles kept by imcloud.ImCloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import imcloud.ImCloud;

public class UserService {

    /** The known profiles among the accounts. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (ImCloud.userInfo(account) != null) {
                result.add(ImCloud.userInfo(account));
            }
        }
        return new ImCloud.Future<>(ImCloud.OK, result);
    }
}
