package com.teltemex.module_base.base_api.res_data;

/**
 * Result of activity/sugar/info.
 */
public class SugarInfoBean {
}
