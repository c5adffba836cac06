package com.teltemex.module_base.base_api.res_data;

/**
 * Teen mode state (teenager/info).
 */
public class TeenAgerInfoBean {

    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
