/*
 * Holds three independent switch settings, each false until set. The getters return the stored
 * values directly, so a false reading cannot tell an unset switch from one that was turned off.
 */
package com.teltemex.module_base.base_api.res_data;

public class UserSwitchSettingInfoBean {
    private boolean hideLevel;
    private boolean hideLocation;
    private boolean enableNotDisturb;

    public boolean isHideLevel() {
        return hideLevel;
    }

    public void setHideLevel(boolean hideLevel) {
        this.hideLevel = hideLevel;
    }

    public boolean isHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(boolean hideLocation) {
        this.hideLocation = hideLocation;
    }

    public boolean isEnableNotDisturb() {
        return enableNotDisturb;
    }

    public void setEnableNotDisturb(boolean enableNotDisturb) {
        this.enableNotDisturb = enableNotDisturb;
    }
}
