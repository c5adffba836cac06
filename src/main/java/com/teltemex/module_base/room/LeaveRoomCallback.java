package com.teltemex.module_base.room;

/**
 * Told once the server has let the user leave the room.
 */
public interface LeaveRoomCallback {

    void onLeveaSuccess();
}
