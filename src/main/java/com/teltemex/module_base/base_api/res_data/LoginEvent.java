package com.teltemex.module_base.base_api.res_data;

/**
 * EventBus event of the login state; false means the session ended and the user must log in.
 */
public class LoginEvent {

    private boolean loginStatus;

    public LoginEvent(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }
}
