package com.teltemex.module_base.base_api.res_data.gift;

import java.util.List;

/**
 * Result of sending gifts: coins left, gifts sent, and what opened chest boxes gave.
 */
public class SendGiftBean {

    private int remainderCoin;
    private int count;
    private List<GiftItemBean> boxOpenResult;

    public int getRemainderCoin() {
        return remainderCoin;
    }

    public int getCount() {
        return count;
    }

    public List<GiftItemBean> getBoxOpenResult() {
        return boxOpenResult;
    }
}
