/*
 * Holds one past lottery prize: the gift name and icon, amount, count and time, read through
 * getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One lottery prize record (lottery/award-record); createTime in ms.
 */
public class LotteryAwardRecordBean {

    private String giftName;
    private String iconUrl;
    private int amount;
    private int count;
    private long createTime;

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

    public long getCreateTime() {
        return createTime;
    }
}
