/*
 * Holds one ranked user's avatar and nickname and flattens them to a Parcel: writeToParcel writes
 * the two strings, and the Parcel constructor, reached through CREATOR, reads them back.
 */
package com.teltemex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user of the lottery ranking. Parcelable: the list travels in fragment arguments.
 */
public class LotteryRankItemBean implements Parcelable {

    private String avatar;
    private String nickname;

    public LotteryRankItemBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, avatar then nickname; swapping either side
     * would put the avatar URL into the nickname.
     */
    protected LotteryRankItemBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
    }

    public static final Creator<LotteryRankItemBean> CREATOR = new Creator<LotteryRankItemBean>() {
        @Override
        public LotteryRankItemBean createFromParcel(Parcel in) {
            return new LotteryRankItemBean(in);
        }

        @Override
        public LotteryRankItemBean[] newArray(int size) {
            // Used by Parcel when it reads typed arrays of this bean.
            return new LotteryRankItemBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
    }
}
