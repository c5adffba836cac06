package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of config/job.
 */
public class JobsConfigBean {
}
