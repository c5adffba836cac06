package com.teltemex.module_base.base_api.res_data;

/**
 * State of a private red pack (im/red-package/detail) or a room's (room/red-package/detail; a room's
 * may ask for its password).
 */
public class RedPackDetailBean {

    private boolean hasOpened;
    private boolean hasExpired;
    private boolean self;
    private int totalCoin;
    private boolean needPassword;

    public boolean isHasOpened() {
        return hasOpened;
    }

    public boolean isHasExpired() {
        return hasExpired;
    }

    public boolean isSelf() {
        return self;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }
}
