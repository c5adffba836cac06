/*
 * Carries a single flag, canSetting, which is false until set.
 */
package com.teltemex.module_base.base_api.res_data;

public class UserPriceCheckBean {

    private boolean canSetting;

    public boolean isCanSetting() {
        return canSetting;
    }

    public void setCanSetting(boolean canSetting) {
        this.canSetting = canSetting;
    }

}
