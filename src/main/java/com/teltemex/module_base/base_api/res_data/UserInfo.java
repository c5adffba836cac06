/*
 * Stores a user profile and implements Parcelable so it can be passed between Android components.
 * writeToParcel writes a fixed sequence of fields, the Parcel constructor reads them back in the
 * same order, and CREATOR is how the platform invokes that constructor. Most String fields and the
 * list start non-null, so a freshly built instance returns empty values rather than null until a
 * setter says otherwise.
 */
package com.teltemex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Parcelable {
    private int age;
    private String avatar;
    private String birthday;
    /**
     * city, signature, job and the other fields given "" read as empty rather than null. avatar,
     * birthday, nickname, province, userId and currentRoomId have no initializer and stay null
     * until set.
     */
    private String city = "";
    private int cityCode;
    private int gender;
    private String nickname;
    private String province;
    private int provinceCode;
    private String signature = "";
    private String userId;
    private int richLevel;
    private int charmLevel;
    private String currentRoomId;
    /**
     * height defaults to 0. That cannot be told apart from a real value of 0.
     */
    private int height = 0;
    private String job = "";
    private int jobCode;
    private int fansCnt;
    private int focusCnt;
    private int friendCnt;
    private boolean idcardAuth;
    /**
     * Starts as an empty list. setPhotoList stores the given reference as is, so passing null
     * makes getPhotoList return null.
     */
    private List<String> photoList = new ArrayList<>();
    private String specialId = "";
    private String userType = "";
    /**
     * Starts as a new instance, so callers can read feedProfile without a null check unless
     * setFeedProfile(null) is called.
     */
    private FeedProfileBean feedProfile = new FeedProfileBean();
    private String headFrame = "";
    private String currentRoomTitle = "";
    private String currentFamilyTitle = "";
    /**
     * Both visitor counters start at 0 and are plain stored values. Neither is computed from the
     * other.
     */
    private int visitorCnt = 0;
    private int newVisitorCnt = 0;

    public int getVisitorCnt() {
        return visitorCnt;
    }

    public void setVisitorCnt(int visitorCnt) {
        this.visitorCnt = visitorCnt;
    }

    public int getNewVisitorCnt() {
        return newVisitorCnt;
    }

    public void setNewVisitorCnt(int newVisitorCnt) {
        this.newVisitorCnt = newVisitorCnt;
    }

    public String getCurrentRoomTitle() {
        return currentRoomTitle;
    }

    public void setCurrentRoomTitle(String currentRoomTitle) {
        this.currentRoomTitle = currentRoomTitle;
    }

    public String getCurrentFamilyTitle() {
        return currentFamilyTitle;
    }

    public void setCurrentFamilyTitle(String currentFamilyTitle) {
        this.currentFamilyTitle = currentFamilyTitle;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public FeedProfileBean getFeedProfile() {
        return feedProfile;
    }

    public void setFeedProfile(FeedProfileBean feedProfile) {
        this.feedProfile = feedProfile;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPhotoList.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public int getRichLevel() {
        return this.richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getCharmLevel() {
        return this.charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getJob() {
        return job;
    }

    public boolean isIdcardAuth() {
        return idcardAuth;
    }

    public void setIdcardAuth(boolean idcardAuth) {
        this.idcardAuth = idcardAuth;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public int getFocusCnt() {
        return focusCnt;
    }

    public void setFocusCnt(int focusCnt) {
        this.focusCnt = focusCnt;
    }

    public int getFriendCnt() {
        return friendCnt;
    }

    public void setFriendCnt(int friendCnt) {
        this.friendCnt = friendCnt;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getJobCode() {
        return jobCode;
    }

    public void setJobCode(int jobCode) {
        this.jobCode = jobCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceCode() {
        return this.provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentRoomId() {
        return this.currentRoomId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public UserInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Fields are initialized before this body runs, so any field not read here keeps its
     * initializer value, for example headFrame stays "" and photoList stays an empty list. The
     * reads must match writeToParcel in order and type. Reading a String where an int was written
     * shifts every later field.
     */
    protected UserInfo(Parcel in) {
        age = in.readInt();
        avatar = in.readString();
        birthday = in.readString();
        city = in.readString();
        cityCode = in.readInt();
        gender = in.readInt();
        nickname = in.readString();
        province = in.readString();
        provinceCode = in.readInt();
        signature = in.readString();
        userId = in.readString();
        richLevel = in.readInt();
        charmLevel = in.readInt();
        currentRoomId = in.readString();
        height = in.readInt();
        job = in.readString();
        jobCode = in.readInt();
        fansCnt = in.readInt();
        focusCnt = in.readInt();
        friendCnt = in.readInt();
        // Decodes the flag written at the end of writeToParcel. Only 1 gives true, and any other
        // int gives false.
        idcardAuth = in.readInt() == 1;
    }

    /**
     * Android finds this field by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Appends the fields in a fixed order. Adding a field means adding it at the same position
        // here and in the Parcel constructor. flags is not used.
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeInt(cityCode);
        dest.writeInt(gender);
        dest.writeString(nickname);
        dest.writeString(province);
        dest.writeInt(provinceCode);
        dest.writeString(signature);
        dest.writeString(userId);
        dest.writeInt(richLevel);
        dest.writeInt(charmLevel);
        dest.writeString(currentRoomId);
        dest.writeInt(height);
        dest.writeString(job);
        dest.writeInt(jobCode);
        dest.writeInt(fansCnt);
        dest.writeInt(focusCnt);
        dest.writeInt(friendCnt);
        // Parcel is written with an int here, so the flag is encoded as 1 for true and 0 for false
        // to match the == 1 check on read.
        if (this.idcardAuth) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }
}
