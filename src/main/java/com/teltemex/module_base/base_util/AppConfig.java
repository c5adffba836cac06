/*
 * Reads and writes app-wide settings through SharedPrefsUtils, always against the BaseApplication
 * instance, so every value lands in the same preferences file. Each setting is a setter/getter
 * pair over one key. The getter passes a default whose type selects the typed read, then casts the
 * returned Object back to that type. Several is* methods read no key of their own and return
 * another flag: banner, enter animation or effect. Search history is stored as one size key plus
 * one key per index.
 */
package com.teltemex.module_base.base_util;

import com.alibaba.android.arouter.utils.TextUtils;
import com.teltemex.module_base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    //搜索历史记录
    private static final String KEY_SEARCH_HISTORY = "CONFIG_SEARCH_HISTORY";
    /**
     * Holds a string; getFkdType falls back to "island01" when it is unset.
     */
    private static final String KEY_FKD_TYPE = "CONFIG_FKD_TYPE";
    /**
     * Boolean flag that reads as false until it is set.
     */
    private static final String KEY_QTGH_NOTICE = "CONFIG_QTGH_NOTICE";
    //直播间是否打开公告开关
    private static final String KEY_ROOM_NOTICE_OPEN = "CONFIG_ROOM_NOTICE_OPEN";
    //是否打开直播间banner开关
    private static final String KEY_ROOM_BANNER_OPEN = "CONFIG_ROOM_BANNER_OPEN";
    //是否打开头像动画
    private static final String KEY_AVATAR_HF_ANIM = "CONFIG_AVATAR_HF_ANIM";
    //是否打开进入动画
    private static final String KEY_ENTER_ANIM = "CONFIG_ENTER_ANIM";
    //是否打开SVGA动画
    private static final String KEY_SVGA_OPEN = "CONFIG_SVGA_OPEN";
    //是否打开特效
    private static final String KEY_EFFECT_OPEN = "CONFIG_EFFECT_OPEN";
    //直播间推荐直播间
    private static final String KEY_ROOM_RECOMMAND_ROOM = "CONFIG_ROOM_RECOMMAND_ROOM";
    //是否当天显示青少年模式
    private static final String KEY_YOUNG_MODEL_SHOW_TODAY = "CONFIG_IS_YOUNG_MODEL_SHOW_TODAY";
    //推荐开关
    private static final String KEY_RECOMMAND_OPEN = "CONFIG_RECOMMAND_OPEN";
    /**
     * Boolean flag that reads as true until it is set.
     */
    private static final String KEY_APP_EV = "CONFIG_APP_EV";
    //是否需要用户完善个人信息
    private static final String KEY_NEED_PERFECT_USER_INFO = "isNeedPerfectUserInfo";

    // 搜索记录，最多保存10条
    public static void saveSearchHistory(List<String> lstItem) {
        // Keeps at most the first 10 entries: 13 items give size 10, and indices 0 to 9 are
        // written. A null list throws here.
        int size = lstItem.size();
        if (size > 10) {
            size = 10;
        } else {
            size = lstItem.size();
        }

        // The literal matches KEY_SEARCH_HISTORY, so the keys become "CONFIG_SEARCH_HISTORYSize"
        // and "CONFIG_SEARCH_HISTORY0".."9", the same ones loadSearchHistory reads. Keys above a
        // smaller new size are left in place, but they are never read because loading stops at the
        // stored size.
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), "CONFIG_SEARCH_HISTORY" + "Size", size);
        for (int i = 0; i < size; i++) {
            String item = lstItem.get(i);
            SharedPrefsUtils.putValue(BaseApplication.getInstance(), "CONFIG_SEARCH_HISTORY" + i, item);
        }
    }

    public static List<String> loadSearchHistory() {
        List<String> items = new ArrayList<>();
        // The default 0 yields an empty list when nothing has been saved.
        int size = (int) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_SEARCH_HISTORY + "Size", 0);
        for (int i = 0; i < size; i++) {
            String item = (String) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_SEARCH_HISTORY + i, "");
            // A missing index comes back as "" and is skipped, so the list can be shorter than the
            // stored size.
            if (!TextUtils.isEmpty(item)) {
                items.add(item);
            }
        }

        return items;
    }

    public static void setQtghNotice(boolean qtghNotice) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_QTGH_NOTICE, qtghNotice);
    }

    public static boolean isQtghNotice() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_QTGH_NOTICE, false);
    }

    public static void setFkdType(String type) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_FKD_TYPE, type);
    }

    public static String getFkdType() {
        //默认island01
        return (String) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_FKD_TYPE, "island01");
    }

    // 直播间是否打开公告开关
    public static void setRoomNoticeOpen(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_ROOM_NOTICE_OPEN, open);
    }

    public static boolean isRoomNoticeOpen() {
        // The notice, banner, enter-animation, avatar, SVGA, effect, recommend and app-ev flags
        // all default to true.
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_ROOM_NOTICE_OPEN, true);
    }

    //是否打开直播间banner的标志
    public static void setRoomBannerOpen(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_ROOM_BANNER_OPEN, open);
    }

    public static boolean isRoomBannerOpen() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_ROOM_BANNER_OPEN, true);
    }

    public static boolean isEnabled() {
        // Banner visibility and this check share KEY_ROOM_BANNER_OPEN, so changing one changes the
        // other.
        return isRoomBannerOpen();
    }

    //是否打开进入动画
    public static void setEnterAnim(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_ENTER_ANIM, open);
    }

    public static boolean isEnterAnim() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_ENTER_ANIM, true);
    }

    public static boolean isEnterRoomNotifyEnabled() {
        // Shares the enter-animation key, so turning off enter animation also turns this off.
        return isEnterAnim();
    }

    //是否打开头像动画
    public static void setAvatarHfAnim(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_AVATAR_HF_ANIM, open);
    }

    public static boolean isAvatarHfAnim() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_AVATAR_HF_ANIM, true);
    }

    // 是否打开SVGA动画
    public static void setSvgaOpen(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_SVGA_OPEN, open);
    }

    public static boolean isSvgaOpen() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_SVGA_OPEN, true);
    }

    // 是否打开特效
    public static void setEffectOpen(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_EFFECT_OPEN, open);
    }

    public static boolean isEffectOpen() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_EFFECT_OPEN, true);
    }

    // 飘屏通知与礼物动画都属于特效开关
    public static boolean isTopNotifyEnabled() {
        return isEffectOpen();
    }

    public static boolean isGiftAnimEnabled() {
        // Same key as isTopNotifyEnabled; both follow setEffectOpen.
        return isEffectOpen();
    }

    // 是否当天显示青少年模式的标志，保存为时间戳
    public static void setYoungModelShowToday(long timeMills) {
        // The long is boxed to Long, so SharedPrefsUtils stores it with putLong; 0 means it has
        // never been set.
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_YOUNG_MODEL_SHOW_TODAY, timeMills);
    }

    public static long getYoungModelShowToday() {
        // The 0L default makes the read go through getLong, which matches how the value was
        // written.
        return (long) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_YOUNG_MODEL_SHOW_TODAY, 0L);
    }


    //推荐开关
    public static void setRecommandOpen(boolean open) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_RECOMMAND_OPEN, open);
    }

    public static boolean isRecommandOpen() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_RECOMMAND_OPEN, true);
    }

    public static void setAppEv(boolean ev) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_APP_EV, ev);
    }

    public static boolean isAppEv() {
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_APP_EV, true);
    }

    //是否需要用户完善个人信息
    public static void setPerfectUserInfoNeeded(boolean needed) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_NEED_PERFECT_USER_INFO, needed);
    }

    public static boolean isPerfectUserInfoNeeded() {
        // Defaults to false, so a fresh install does not ask for profile completion until this is
        // set.
        return (boolean) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_NEED_PERFECT_USER_INFO, false);
    }


    public static void putIntConfig(String keyStr, int value) {
        // Any caller-chosen key goes into the same file as the named settings, so a key string
        // must not clash with the CONFIG_ keys.
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), keyStr, value);
    }

    public static int getIntConfig(String keyStr) {
        // Returns 0 for an absent key; the int default makes this an int read, so the key must
        // have been written with an Integer.
        return (int) SharedPrefsUtils.getValue(BaseApplication.getInstance(), keyStr, 0);
    }

    //直播间推荐直播间
    public static void setRoomRecommandRoom(long times) {
        // Stored as a long through the boxed Long branch; it reads as 0L until set.
        SharedPrefsUtils.putValue(BaseApplication.getInstance(), KEY_ROOM_RECOMMAND_ROOM, times);
    }

    public static long getRoomRecommandRoom() {
        return (long) SharedPrefsUtils.getValue(BaseApplication.getInstance(), KEY_ROOM_RECOMMAND_ROOM, 0L);
    }

}
