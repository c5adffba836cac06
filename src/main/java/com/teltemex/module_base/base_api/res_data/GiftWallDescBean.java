package com.teltemex.module_base.base_api.res_data;

/**
 * Gift wall summary (gift/wall-gift/desc): lit gifts out of all.
 */
public class GiftWallDescBean {

    private int highLightCnt;
    private int totalCnt;

    public int getHighLightCnt() {
        return highLightCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }
}
