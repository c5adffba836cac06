package com.teltemex.module_base.base_api.res_data;

import java.util.ArrayList;

/**
 * Result of rank/list: the day and the week ranking of one kind, best first.
 */
public class RankBean {
    private ArrayList<RankItemBean> dayList = new ArrayList<>();
    private ArrayList<RankItemBean> weekList = new ArrayList<>();

    public ArrayList<RankItemBean> getDayList() {
        return dayList;
    }

    public ArrayList<RankItemBean> getWeekList() {
        return weekList;
    }
}
