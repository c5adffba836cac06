package com.teltemex.module_base.base_api.res_data;

/**
 * WeChat mini-program payment (pay/xcx): the program's original id and the page path.
 */
public class WxXcxPayBean {

    private String originalId;
    private String routeUrl;

    public String getOriginalId() {
        return originalId;
    }

    public String getRouteUrl() {
        return routeUrl;
    }
}
