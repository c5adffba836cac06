package com.teltemex.module_base.base_api.res_data.gift;

/**
 * One gift. id also names a chest box; restCount is what is left in the backpack.
 */
public class GiftItemBean {

    private int id;
    private String name;
    private String iconUrl;
    private int price;
    private int restCount;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
