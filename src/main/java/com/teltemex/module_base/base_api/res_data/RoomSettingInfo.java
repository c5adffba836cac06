/*
 * Read-only settings of one room as the server returns them, used to fill an edit form. password
 * sits beside the title, cover and announcement and is read through its own getter.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * A room's settings (room/setting-info).
 */
public class RoomSettingInfo {

    private String title;
    private String cover;
    private String announcement;
    private String password;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getPassword() {
        return password;
    }
}
