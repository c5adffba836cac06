package com.teltemex.room.roomtype;

/**
 * The radio room: the party room's seats.
 */
public class RadioRoomFragment extends PartyRoomFragment {

    public static RadioRoomFragment newInstance(String roomId) {
        return withRoomId(new RadioRoomFragment(), roomId);
    }
}
