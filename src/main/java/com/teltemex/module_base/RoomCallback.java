package com.teltemex.module_base;

import java.util.HashMap;

/**
 * Voice levels from the engine (user id → volume of each speaker) and the user's own mic level
 * (0 = mic closed), handed on by RoomManager to the room screen.
 */
public interface RoomCallback {

    void onVolumeChanged(HashMap<String, Integer> volumes);

    void onMicStatusChanged(int status);
}
