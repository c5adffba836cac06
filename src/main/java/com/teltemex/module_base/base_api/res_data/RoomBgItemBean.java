/*
 * Holds one background URL and a mutable selected flag, both changeable through setters.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One room background choice.
 */
public class RoomBgItemBean {

    private String url;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this item; other background choices keep their own flags.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
