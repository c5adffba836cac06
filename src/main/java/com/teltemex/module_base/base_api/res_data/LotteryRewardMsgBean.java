package com.teltemex.module_base.base_api.res_data;

/**
 * A lottery prize announced in the room and server-wide (chat-room message data).
 */
public class LotteryRewardMsgBean {

    private String nickname;
    private String avatar;
    private String giftName;
    private String iconUrl;
    private String count;
    private int giftPrice;
    private boolean showTop;
    /** The room the notice leads into. */
    private String roomId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCount() {
        return count;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public String getRoomId() {
        return roomId;
    }
}
