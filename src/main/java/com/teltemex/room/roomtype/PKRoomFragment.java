package com.teltemex.room.roomtype;

/**
 * The PK room: the party room's seats.
 */
public class PKRoomFragment extends PartyRoomFragment {

    public static PKRoomFragment newInstance(String roomId) {
        return withRoomId(new PKRoomFragment(), roomId);
    }
}
