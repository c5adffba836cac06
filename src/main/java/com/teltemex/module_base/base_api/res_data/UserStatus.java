/*
 * Holds an identity check status code and a separate verified flag.
 */
package com.teltemex.module_base.base_api.res_data;

public class UserStatus {

    /**
     * These constants name the values idcardAuthStatus can hold, as the field comment below lists.
     */
    public static final int idetification_inreview = 0;

    public static final int idetification_success = 1;

    public static final int idetification_faile = 2;

    /**
     * idcardAuthStatus: 0审核中 1审核通过 2 审核不通过
     */

    private int idcardAuthStatus;
    /**
     * idcardAuth is stored on its own and is not derived from idcardAuthStatus.
     */
    private boolean idcardAuth;

    public int getIdcardAuthStatus() {
        return idcardAuthStatus;
    }

    public void setIdcardAuthStatus(int idcardAuthStatus) {
        this.idcardAuthStatus = idcardAuthStatus;
    }

    public boolean isIdcardAuth() {
        return idcardAuth;
    }

    public void setIdcardAuth(boolean idcardAuth) {
        this.idcardAuth = idcardAuth;
    }
}
