package com.teltemex.module_base.base_api.res_data;

/**
 * One application to join a family (applyType 0) or to leave it (1) (family/apply/list).
 */
public class FamilyApplyListBean {

    private String id;
    private String userId;
    private String nickname;
    private String avatar;
    private int applyType;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getApplyType() {
        return applyType;
    }
}
