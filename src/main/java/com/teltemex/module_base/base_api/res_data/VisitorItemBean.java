/*
 * One read-only entry of the visitor list. It holds who visited and when.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One visitor record (user/visit-list); lastVisitTime in ms.
 */
public class VisitorItemBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String signature;
    /**
     * Held as a long because a millisecond count passes the int limit of 2,147,483,647 after about
     * 24.8 days.
     */
    private long lastVisitTime;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }
}
