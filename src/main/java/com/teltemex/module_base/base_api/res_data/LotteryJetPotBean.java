package com.teltemex.module_base.base_api.res_data;

/**
 * One prize of the lottery jackpot with its rate in per mille (lottery/rate).
 */
public class LotteryJetPotBean {

    private String name;
    private String iconUrl;
    private int price;
    private int rate;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getRate() {
        return rate;
    }
}
