package com.teltemex.module_base.base_api.res_data;

/**
 * Account balance (account/info): coins, and cash in cents.
 */
public class AccountInfoBean {

    private int coin;
    private int cash;

    public int getCoin() {
        return coin;
    }

    public int getCash() {
        return cash;
    }
}
