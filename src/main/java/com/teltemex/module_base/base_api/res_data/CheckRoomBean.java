package com.teltemex.module_base.base_api.res_data;

/**
 * Result of room/check: whether the user still has a room, its status (0 = open) and id.
 */
public class CheckRoomBean {

    private boolean hasRoom;
    private int status;
    private int roomId;

    public boolean isHasRoom() {
        return hasRoom;
    }

    public int getStatus() {
        return status;
    }

    public int getRoomId() {
        return roomId;
    }
}
