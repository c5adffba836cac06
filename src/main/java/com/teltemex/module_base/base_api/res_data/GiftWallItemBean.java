package com.teltemex.module_base.base_api.res_data;

/**
 * One gift of a user's gift wall (gift/wall-gift): count is how many the user has received (0 for
 * a gift not lit yet).
 */
public class GiftWallItemBean {

    private String iconUrl;
    private String giftName;
    private int count;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getCount() {
        return count;
    }
}
