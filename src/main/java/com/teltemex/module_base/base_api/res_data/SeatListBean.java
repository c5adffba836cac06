package com.teltemex.module_base.base_api.res_data;

import java.util.Objects;

/**
 * One mic seat of a room. userId is "" while the seat is empty. selected and type belong to the
 * gift panel's receiver list.
 */
public class SeatListBean {

    private String userId = "";
    private String avatar;
    private String nickname;
    private int gender;
    private String hf;
    private int charmValue;
    private boolean mute;
    private boolean locked;
    private boolean micSpeaking;
    private boolean selected;
    private int type;

    /**
     * True when other shows the same seat: same user, looks, state and charm value.
     */
    public boolean isEqule(SeatListBean other) {
        return isSameExceptCharm(other) && charmValue == other.charmValue;
    }

    /**
     * True when other differs from this seat in the charm value alone.
     */
    public boolean isOnlyCharmValueChange(SeatListBean other) {
        return isSameExceptCharm(other) && charmValue != other.charmValue;
    }

    private boolean isSameExceptCharm(SeatListBean other) {
        return other != null && Objects.equals(userId, other.userId) && Objects.equals(avatar, other.avatar)
                && Objects.equals(nickname, other.nickname) && gender == other.gender
                && Objects.equals(hf, other.hf) && mute == other.mute && locked == other.locked;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getHf() {
        return hf;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMicSpeaking() {
        return micSpeaking;
    }

    public void setMicSpeaking(boolean micSpeaking) {
        this.micSpeaking = micSpeaking;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
