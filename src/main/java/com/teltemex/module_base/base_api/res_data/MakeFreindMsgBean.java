package com.teltemex.module_base.base_api.res_data;

/**
 * Body of a system or make-friend square message.
 */
public class MakeFreindMsgBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
