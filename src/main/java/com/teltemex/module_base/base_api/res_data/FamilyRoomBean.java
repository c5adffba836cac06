/*
 * Holds the title, cover and owner nickname of one family room, read through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One room of a family (family/room).
 */
public class FamilyRoomBean {

    private String title;
    private String roomCover;
    private String ownerNickname;

    public String getTitle() {
        return title;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }
}
