package com.teltemex.room.listener;

/**
 * The operation picked on a user of the room (RoomOpatateDialog's types).
 */
public interface RoomOperationListener {

    void onOperate(int type);
}
