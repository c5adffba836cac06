package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of the room operation grid: title, drawable resource id and operation type.
 */
public class RoomOperateBean {

    private String title;
    private int icon;
    private int type;

    public RoomOperateBean(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
