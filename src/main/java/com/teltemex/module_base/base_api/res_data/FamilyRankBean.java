/*
 * Holds one family as shown in a ranking or search list, including its owner's nickname, read
 * through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One family in the ranking or search result (family/rank, family/search).
 */
public class FamilyRankBean {

    private String familyId;
    private String title;
    private String cover;
    /**
     * Kept as a String, not a number, so it is shown as given and must be parsed before it can be
     * summed or compared numerically.
     */
    private String hotValue;
    private String ownerNickname;

    public String getFamilyId() {
        return familyId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getHotValue() {
        return hotValue;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }
}
