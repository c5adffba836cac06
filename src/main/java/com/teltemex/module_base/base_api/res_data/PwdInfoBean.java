package com.teltemex.module_base.base_api.res_data;

/**
 * Result of auth/password-info.
 */
public class PwdInfoBean {
}
