package com.teltemex.module_base.base_api.res_data;

/**
 * Alipay order (pay/alipay): the order string handed to the Alipay SDK.
 */
public class AliPayBean {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
