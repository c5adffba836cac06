/*
 * Describes one pairing between two users: an avatar and a user id for each side, an svga string
 * and an int intimateValue, all behind plain accessors.
 */
package com.teltemex.module_base.base_api.res_data;

public class DatingSucItemBean{

    /**
     * avatar goes with userId and toAvatar goes with toUserId; the class does not check that
     * either pair is filled.
     */
    private String avatar;
    /**
     * An int that reads 0 when never set, unlike the strings, which read null.
     */
    private int intimateValue;
    private String svga;
    private String toAvatar;
    private String toUserId;
    private String userId;

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIntimateValue() {
        return intimateValue;
    }

    public void setIntimateValue(int intimateValue) {
        this.intimateValue = intimateValue;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
