package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the PK value room message.
 */
public class MsgPkValueListBean {
}
