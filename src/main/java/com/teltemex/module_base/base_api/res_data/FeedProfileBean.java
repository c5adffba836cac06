package com.teltemex.module_base.base_api.res_data;

/**
 * Feed summary inside UserInfo: the number of the user's feeds.
 */
public class FeedProfileBean {

    private int totalCnt;

    public int getTotalCnt() {
        return totalCnt;
    }
}
