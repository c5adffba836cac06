package com.teltemex.module_base.base_api.res_data;

/**
 * The user's own family (family/my): familyId is empty without one; status 0 none, 1 member,
 * 2 join pending, 3 leave pending.
 */
public class FamilyIdBean {

    private String familyId;
    private boolean owner;
    private boolean admin;
    private int status;

    public String getFamilyId() {
        return familyId;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isAdmin() {
        return admin;
    }

    public int getStatus() {
        return status;
    }
}
