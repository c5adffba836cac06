/*
 * Holds one famous-list entry's avatar, nickname and rank position, read through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of the famous-people list (rank/famous).
 */
public class FamousPeoplesBean {

    private String avatar;
    private String nickname;
    /**
     * A plain int, so a rank that was never assigned reads as 0.
     */
    private int rank;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }
}
