package com.teltemex.module_base.base_api.res_data;

/**
 * State of a private red pack (im/red-package/detail).
 */
public class RedPackDetailBean {

    private boolean hasOpened;
    private boolean hasExpired;
    private boolean self;
    private int totalCoin;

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
}
