// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): the name to show for an IM account.
package com.netease.yunxin.kit.chatkit.ui.common;

import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import imcloud.ImCloud;

public class MessageHelper {

    /** The given user's name, else the account's IM profile name, else the account itself. */
    public static String getUserNickByAccId(String accId, UserInfo userInfo, boolean withAlias) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        NimUserInfo profile = ImCloud.userInfo(accId);
        return profile != null && !TextUtils.isEmpty(profile.getName()) ? profile.getName() : accId;
    }
}
