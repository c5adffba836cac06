/*
 * Holds app configuration strings and an isGrey int, and can travel between Android components as
 * a Parcelable. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor
 * reads them back in exactly that order; CREATOR uses that constructor to rebuild the object.
 * Adding or moving a field means changing both sides together.
 */
package com.teltemex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigBean implements Parcelable {

    private String notifyChannel;

    private String welcomeMsg;

    private String dressUrlPrefix;

    /**
     * serviceQq, roomNoticeMsg and serviceUserId start as empty strings and isGrey starts as 0,
     * while the other three strings start null.
     */
    private String serviceQq = "";

    private String roomNoticeMsg = "";
    private String serviceUserId = "";  // 官方小秘书⾃定 UserId

    private int isGrey = 0;

    public int getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(int isGrey) {
        this.isGrey = isGrey;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }
    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }
    public String getRoomNoticeMsg() {
        return roomNoticeMsg;
    }
    public void setRoomNoticeMsg(String roomNoticeMsg) {
        this.roomNoticeMsg = roomNoticeMsg;
    }

    public String getDressUrlPrefix() {
        return dressUrlPrefix;
    }

    public void setDressUrlPrefix(String dressUrlPrefix) {
        this.dressUrlPrefix = dressUrlPrefix;
    }

    public String getNotifyChannel() {
        return notifyChannel;
    }

    public void setNotifyChannel(String notifyChannel) {
        this.notifyChannel = notifyChannel;
    }

    /**
     * The accessor names getWelcomeMSg and getServiceQQ differ in case from the fields welcomeMsg
     * and serviceQq that they read.
     */
    public String getWelcomeMSg() {
        return welcomeMsg;
    }

    public void setWelcomeMSg(String welcomeMSg) {
        this.welcomeMsg = welcomeMSg;
    }

    public String getServiceQQ() {
        return serviceQq;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQq = serviceQQ;
    }

    public ConfigBean() {
    }

    /**
     * roomNoticeMsg and isGrey are not parameters here, so they keep their defaults: an empty
     * string and 0.
     */
    public ConfigBean(String notifyChannel, String welcomeMSg, String dressUrlPrefix, String serviceQQ,String serviceUserId) {
        this.notifyChannel = notifyChannel;
        this.welcomeMsg = welcomeMSg;
        this.dressUrlPrefix = dressUrlPrefix;
        this.serviceQq = serviceQQ;
        this.serviceUserId = serviceUserId;
    }


    /**
     * readString returns null where null was written, so the empty-string defaults do not survive
     * a round trip if a setter stored null.
     */
    protected ConfigBean(Parcel in) {
        notifyChannel = in.readString();
        welcomeMsg = in.readString();
        dressUrlPrefix = in.readString();
        serviceQq = in.readString();
        roomNoticeMsg = in.readString();
        serviceUserId = in.readString();
        isGrey = in.readInt();
    }

    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel in) {
            return new ConfigBean(in);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notifyChannel);
        dest.writeString(this.welcomeMsg);
        dest.writeString(this.dressUrlPrefix);
        dest.writeString(this.serviceQq);
        dest.writeString(this.roomNoticeMsg);
        dest.writeString(this.serviceUserId);
        dest.writeInt(this.isGrey);
    }
}
