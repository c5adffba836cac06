/*
 * Pairs today's and yesterday's lottery ranking lists of LotteryRankItemBean, whose Parcelable
 * form lets each list be passed on unchanged.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.ArrayList;

/**
 * Lottery ranking (lottery/rank): today's and yesterday's lists.
 */
public class LotteryRankBean {

    /**
     * Not initialized, so either list is null until it is assigned.
     */
    private ArrayList<LotteryRankItemBean> todayNew;
    private ArrayList<LotteryRankItemBean> yesterdayNew;

    public ArrayList<LotteryRankItemBean> getTodayNew() {
        return todayNew;
    }

    public ArrayList<LotteryRankItemBean> getYesterdayNew() {
        return yesterdayNew;
    }
}
