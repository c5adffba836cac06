/*
 * Read-only name and ID card number the server returns for the user; no setters exist.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * Real-name data (auth/idcard-info).
 */
public class UserStatusInfoBean {

    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
