package com.teltemex.room.listener;

/**
 * The choices of the leave sheet: another room, leaving the room, minimising it.
 */
public interface RoomActions {

    void enterRoom(String roomId);

    void closeRoom();

    void minimizeRoom();
}
