package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of activity/sugar/record.
 */
public class SugarInfoRecordBean {
}
