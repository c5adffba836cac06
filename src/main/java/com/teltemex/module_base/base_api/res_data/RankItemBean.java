/*
 * Holds one ranked user (id, avatar, nickname, noble level, display type and amount) and flattens
 * it to a Parcel in a fixed order: three strings, then three ints, which the Parcel constructor
 * reads back through CREATOR.
 */
package com.teltemex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user of a ranking: showType 0 shows amount as the value, any other as the gap to the rank
 * above. Parcelable: the list travels in fragment arguments.
 */
public class RankItemBean implements Parcelable {

    private String userId;
    private String avatar;
    private String nickname;
    private int nobleLevel;
    private int showType;
    private int amount;

    public RankItemBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly. If showType and nobleLevel were swapped, for
     * example, a noble level of 3 would arrive as showType 3, and the amount would be shown as a
     * gap instead of a value.
     */
    protected RankItemBean(Parcel in) {
        userId = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        nobleLevel = in.readInt();
        showType = in.readInt();
        amount = in.readInt();
    }

    public static final Creator<RankItemBean> CREATOR = new Creator<RankItemBean>() {
        @Override
        public RankItemBean createFromParcel(Parcel in) {
            return new RankItemBean(in);
        }

        @Override
        public RankItemBean[] newArray(int size) {
            // Used by Parcel when it reads typed arrays of this bean.
            return new RankItemBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getShowType() {
        return showType;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same six fields in the same order the Parcel constructor reads them; any field
     * added here needs a matching read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeInt(nobleLevel);
        dest.writeInt(showType);
        dest.writeInt(amount);
    }
}
