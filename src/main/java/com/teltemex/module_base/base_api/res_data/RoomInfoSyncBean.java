package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the room info sync message.
 */
public class RoomInfoSyncBean {

    private int hotValue;

    public int getHotValue() {
        return hotValue;
    }
}
