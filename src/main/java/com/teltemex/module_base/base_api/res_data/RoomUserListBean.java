/*
 * One user of a room's user list, read-only. role uses the numbering of RoomInfo's role, where 2
 * is a guest.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One user in a room (room/user-list); role 0 owner, 1 admin.
 */
public class RoomUserListBean {

    private String userId;
    private String avatar;
    private String nickname;
    private int gender;
    private int age;
    private int nobleLevel;
    /**
     * Tells apart users who hold a mic seat from listeners in the room.
     */
    private boolean onSeat;
    private int role;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public int getRole() {
        return role;
    }
}
