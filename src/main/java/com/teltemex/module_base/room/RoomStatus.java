package com.teltemex.module_base.room;

/**
 * Whether the current room is on screen or minimised to the float window.
 */
public enum RoomStatus {
    status_default,
    status_in_Room,
    status_min_window
}
