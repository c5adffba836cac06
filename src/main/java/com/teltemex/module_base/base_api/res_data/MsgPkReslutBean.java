package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the PK result room message.
 */
public class MsgPkReslutBean {

    private int pkShowId;
    private int pkStep;

    public int getPkShowId() {
        return pkShowId;
    }

    public int getPkStep() {
        return pkStep;
    }
}
