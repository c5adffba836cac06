package com.teltemex.module_base.base_api.res_data;

/**
 * Result of token/qiniu.
 */
public class QiNiuTokenBean {
}
