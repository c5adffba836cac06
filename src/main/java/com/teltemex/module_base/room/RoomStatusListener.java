package com.teltemex.module_base.room;

/**
 * Told by RoomManager when the current room is on screen again or has been minimised.
 */
public interface RoomStatusListener {

    void onInRoom();

    void onMinWindow();
}
