/*
 * Declares a Parcelable with no fields. Its Parcel constructor reads nothing and writeToParcel
 * writes nothing, so a round trip through CREATOR yields a fresh default instance.
 */
package com.teltemex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Local beauty-filter settings, kept in MMKV as a Parcelable.
 */
public class LocalFaceBeauty implements Parcelable {

    public LocalFaceBeauty() {
    }

    /**
     * Reads here must match writeToParcel field for field and in the same order; both sides are
     * empty.
     */
    protected LocalFaceBeauty(Parcel in) {
    }

    public static final Creator<LocalFaceBeauty> CREATOR = new Creator<LocalFaceBeauty>() {
        @Override
        public LocalFaceBeauty createFromParcel(Parcel in) {
            return new LocalFaceBeauty(in);
        }

        @Override
        public LocalFaceBeauty[] newArray(int size) {
            return new LocalFaceBeauty[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
