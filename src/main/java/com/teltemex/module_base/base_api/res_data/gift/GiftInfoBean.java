package com.teltemex.module_base.base_api.res_data.gift;

/**
 * Gift information; ListBean is one of its entries.
 */
public class GiftInfoBean {

    public static class ListBean {
    }
}
