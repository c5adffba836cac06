/*
 * Holds one family's detail as read-only data: its id, title, cover, announcement, room and member
 * counts, and monthly and all-time ranks, all exposed only through getters.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * A family's details (family/detail). A rank of 0 means unranked.
 */
public class FamilyCenterInfoBean {

    private String id;
    private String title;
    private String cover;
    private String announcement;
    private int roomCnt;
    private int memberCnt;
    /**
     * Like totalRank, a plain int, so a rank that was never assigned stays at 0, the unranked
     * case.
     */
    private int monthRank;
    private int totalRank;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getRoomCnt() {
        return roomCnt;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public int getTotalRank() {
        return totalRank;
    }
}
