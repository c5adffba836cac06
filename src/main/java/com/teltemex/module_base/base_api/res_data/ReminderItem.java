package com.teltemex.module_base.base_api.res_data;

/**
 * Unread count shown on a message badge.
 */
public class ReminderItem {

    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
