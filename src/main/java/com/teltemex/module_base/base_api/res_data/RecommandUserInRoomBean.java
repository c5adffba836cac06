package com.teltemex.module_base.base_api.res_data;

/**
 * Body of the RECOMMEND_ROOM notification: the room to join.
 */
public class RecommandUserInRoomBean {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }
}
