/*
 * Read-only WeChat Pay order fields as the server returns them. partnerid and timestamp are held
 * as long and the rest as text; each is passed on as received.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * WeChat Pay order (pay/wx): the fields of the SDK's PayReq.
 */
public class WxPayBean {

    private long partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;

    public long getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
