/*
 * Holds one prize won in a draw, with its icon, amount, count and a special-gift flag, read
 * through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One prize of a lottery draw (lottery/draw).
 */
public class LotteryDrawBean {

    private String giftName;
    private String iconUrl;
    private int amount;
    private int count;
    /**
     * A plain flag, so it reads false if never assigned.
     */
    private boolean specialGift;

    public String getGiftName() {
        return giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public boolean isSpecialGift() {
        return specialGift;
    }
}
