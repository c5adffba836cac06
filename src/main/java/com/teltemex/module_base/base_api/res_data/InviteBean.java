package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the invite-to-mic room message: the invited user.
 */
public class InviteBean {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
