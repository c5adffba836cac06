/*
 * Carries what to show when a user enters a room: an effect, a vehicle, a text and the sender's
 * avatar and nickname. isShow decides whether anything is displayed at all; the remaining
 * accessors just get and set the fields.
 */
package com.teltemex.module_base.base_api.res_data;

import android.text.TextUtils;

/**
 * The entry effect and vehicle of a user entering the room. It is shown only when it carries one
 * of the two.
 */
public class EnterRoomBean {

    private String entryEffect;
    private String content;
    private String fromAvatar;
    private String fromNickName;
    private String vehicle;

    public boolean isShow() {
        // True when either field is non-empty. For example, an empty entryEffect with vehicle
        // "car" gives true, while null and "" for both give false, whatever content and the sender
        // fields hold.
        return !TextUtils.isEmpty(entryEffect) || !TextUtils.isEmpty(vehicle);
    }

    public String getEntryEffect() {
        return entryEffect;
    }

    public void setEntryEffect(String entryEffect) {
        this.entryEffect = entryEffect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
}
