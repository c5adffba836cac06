package com.teltemex.module_base.base_api.res_data;

/**
 * Result of im/call-check.
 */
public class RtcTokenBean {
}
