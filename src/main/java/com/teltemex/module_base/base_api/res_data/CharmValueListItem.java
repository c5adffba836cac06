/*
 * Holds one user's share of a seat's charm value: who they are and how much charm they added.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One contributor to a seat's charm value (room/seat-charm-value-detail).
 */
public class CharmValueListItem {

    private String userId;
    private String avatar;
    private String nickname;
    /**
     * An int, so sums above Integer.MAX_VALUE cannot be represented.
     */
    private int charmValue;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCharmValue() {
        return charmValue;
    }
}
