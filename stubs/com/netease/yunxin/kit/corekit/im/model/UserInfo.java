// Stand-in for NetEase corekit-im UserInfo (com.netease.yunxin.kit.core:corekit-im 9.x, not served): an account's name and avatar.
package com.netease.yunxin.kit.corekit.im.model;

public class UserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    public UserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
