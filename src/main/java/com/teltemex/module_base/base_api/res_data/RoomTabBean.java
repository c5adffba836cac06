package com.teltemex.module_base.base_api.res_data;

/**
 * One room category tab (room/tab-list). icon is "" when the tab has no icon.
 */
public class RoomTabBean {

    private String name;
    private String icon = "";
    private int type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
