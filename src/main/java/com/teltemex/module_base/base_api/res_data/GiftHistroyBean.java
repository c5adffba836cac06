/*
 * Holds one gift record: the user, the item and its icon, how many, the amount and the time, read
 * through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One gift record (gift/records); createTime in ms.
 */
public class GiftHistroyBean {

    private String nickname;
    private String itemName;
    private String iconUrl;
    private int itemCount;
    private int amount;
    /**
     * A long, since millisecond values pass int's 2,147,483,647 after less than 25 days.
     */
    private long createTime;

    public String getNickname() {
        return nickname;
    }

    public String getItemName() {
        return itemName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
