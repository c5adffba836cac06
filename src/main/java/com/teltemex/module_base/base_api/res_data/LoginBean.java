package com.teltemex.module_base.base_api.res_data;

/**
 * Result of a login: the session token, the IM password, the profile, and whether the
 * profile was completed.
 */
public class LoginBean {

    private String token;
    private String imPassword;
    private boolean registerCompleted;
    private UserInfo profile;

    public String getToken() {
        return token;
    }

    public String getImPassword() {
        return imPassword;
    }

    public boolean isRegisterCompleted() {
        return registerCompleted;
    }

    public UserInfo getProfile() {
        return profile;
    }
}
