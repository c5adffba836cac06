/*
 * Carries one gift event as read-only data in four groups: the sender (userId, avatar, nickname),
 * the receiver (toUserId, toNickname), the gift itself with its count, price and box fields, and
 * the animation fields.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * A gift sent in a room (chat-room gift message data): who sent what to whom, and the
 * animation to play (animationType ending in "mp4" is a video, else SVGA).
 */
public class GiftAnimBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String toUserId;
    private String toNickname;
    private int giftId;
    private String giftName;
    private String iconUrl;
    private int giftNumber;
    private int giftPrice;
    /**
     * A plain flag kept beside boxName; if neither was assigned, it reads false and boxName reads
     * null.
     */
    private boolean boxGift;
    private String boxName;
    /**
     * Nothing in the bean links this flag to animationType or animationUrl; each getter simply
     * returns its own field as given.
     */
    private boolean needAnim;
    private String animationType;
    private String animationUrl;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public boolean isBoxGift() {
        return boxGift;
    }

    public String getBoxName() {
        return boxName;
    }

    public boolean isNeedAnim() {
        return needAnim;
    }

    public String getAnimationType() {
        return animationType;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }
}
