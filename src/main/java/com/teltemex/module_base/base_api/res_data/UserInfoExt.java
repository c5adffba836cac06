/*
 * Holds extra display attributes for a user: levels, a head frame, entry, vehicle and mic effect
 * strings, a special id and a fresh flag. Each getter returns its stored value unchanged. String
 * fields start as "", so unset values read as empty rather than null. The int levels start at 0
 * and fresh starts false until set.
 */
package com.teltemex.module_base.base_api.res_data;

public class UserInfoExt {
    private String userType = "";
    /**
     * richLevel and charmLevel default to 0, which looks the same as a level actually reported as
     * 0.
     */
    private int richLevel;
    private String headFrame = "";
    private String entryEffect = "";
    private String vehicle = "";
    private boolean fresh;
    private String micEffect = "";
    private String specialId = "";
    private int charmLevel;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEntryEffect() {
        return entryEffect;
    }

    public void setEntryEffect(String entryEffect) {
        this.entryEffect = entryEffect;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getMicEffect() {
        return micEffect;
    }

    public void setMicEffect(String micEffect) {
        this.micEffect = micEffect;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
}
