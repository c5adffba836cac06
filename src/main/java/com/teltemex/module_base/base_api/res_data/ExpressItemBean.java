package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of gift/love-list: a confession gift, who sent it to whom, and its message.
 */
public class ExpressItemBean {
    private String fromNickname;
    private String toNickname;
    private String giftName;
    private String giftIcon;
    private String text;
    private long createTime;

    public String getFromNickname() {
        return fromNickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getText() {
        return text;
    }

    public long getCreateTime() {
        return createTime;
    }
}
