/*
 * Carries one member's profile for a family member list: identity, avatar, role, and the gender,
 * age and level numbers, all read through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One family member (family/member); role is "OWNER", "ADMIN" or empty.
 */
public class FamilyMemberBean {

    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Compared as a string; a member who is neither owner nor admin has an empty role, and a role
     * that was never assigned is null.
     */
    private String role;
    private int gender;
    private int age;
    private int charmLevel;
    private int richLevel;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }
}
