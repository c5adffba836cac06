package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the FORCE_LOG_OUT notification.
 */
public class ForceLogOutBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
