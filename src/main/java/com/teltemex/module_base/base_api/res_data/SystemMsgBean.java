package com.teltemex.module_base.base_api.res_data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One system notice (im/system-notify-list): type 0 has no action, type 1 opens routePath;
 * createTime in ms. All notices use item type 0.
 */
public class SystemMsgBean implements MultiItemEntity {

    private String title;
    private String content;
    private String cover;
    private int type;
    private String routePath;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public String getRoutePath() {
        return routePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
