package com.teltemex.module_base.base_api.res_data;

/**
 * One red pack waiting in a room.
 */
public class RoomRedpackItemBean {

    private String packageId;

    public String getPackageId() {
        return packageId;
    }
}
