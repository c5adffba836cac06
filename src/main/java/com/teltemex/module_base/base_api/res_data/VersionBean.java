package com.teltemex.module_base.base_api.res_data;

/**
 * Latest app version (config/check-version, UPDATE_REMIND), e.g. "1.2.3".
 */
public class VersionBean {

    private String version;

    public String getVersion() {
        return version;
    }
}
