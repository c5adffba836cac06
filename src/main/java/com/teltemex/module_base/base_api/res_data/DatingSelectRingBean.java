/*
 * Pairs a list of DatingSucItemBean entries with a list of GiftItemBean entries; both lists are
 * null until set.
 */
package com.teltemex.module_base.base_api.res_data;

import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

public class DatingSelectRingBean {

    /**
     * Uses the same item type that DatingSucBean holds, so the two share one entry layout.
     */
    private List<DatingSucItemBean> list;
    private List<GiftItemBean> matchGiftList;

    public List<DatingSucItemBean> getList() {
        return list;
    }

    public void setList(List<DatingSucItemBean> list) {
        this.list = list;
    }

    public List<GiftItemBean> getMatchGiftList() {
        return matchGiftList;
    }

    public void setMatchGiftList(List<GiftItemBean> matchGiftList) {
        this.matchGiftList = matchGiftList;
    }
}
