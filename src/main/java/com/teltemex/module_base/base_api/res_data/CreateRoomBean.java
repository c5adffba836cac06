package com.teltemex.module_base.base_api.res_data;

/**
 * Result of room/create and room/update.
 */
public class CreateRoomBean {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
