/*
 * Stores user session data, language and common config in the default MMKV instance, one key per
 * item. User info is also cached through SessionClearer, which getUserInfo checks first. The short
 * getters and setters at the end all route through these same few keys. The singleton is built
 * lazily by a holder class, and its constructor calls MMKV.defaultMMKV, so first use must come
 * after MMKV.initialize.
 */
package com.teltemex.module_base.storage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.base_api.res_data.ConfigBean;
import com.teltemex.module_base.base_api.res_data.LocalFaceBeauty;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_network.config.NetworkUrls;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * 属性存储管理类
 */
public class UserManager {

    private static MMKV mmkv;

    private UserManager() {
        mmkv = MMKV.defaultMMKV();
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    //保存用户信息
    public void saveUserInfo(UserInfo userInfo) {
        // Fills the memory cache before persisting, so getUserInfo sees the new value right away.
        SessionClearer.getInstance().setUserInfo(userInfo);
        mmkv.encode("USER_INFO", userInfo);
    }

    //获取用户信息，优先取内存中的缓存
    public UserInfo getUserInfo() {
        // Falls back to the persisted copy only when the cache is empty. The decoded object is not
        // put back into the cache.
        if (SessionClearer.getInstance().getUserInfo() != null) return SessionClearer.getInstance().getUserInfo();
        return mmkv.decodeParcelable("USER_INFO", UserInfo.class);
    }

    //保存本地美颜信息
    public void saveLocalFaceBeauty(LocalFaceBeauty localFaceBeauty) {
        mmkv.encode("LOCAL_FACE_BEAUTY_INFO", localFaceBeauty);
    }

    //获取本地美颜信息
    public LocalFaceBeauty getLocalFaceBeauty() {
        return mmkv.decodeParcelable("LOCAL_FACE_BEAUTY_INFO", LocalFaceBeauty.class);
    }

    //保存用户token
    public void saveToken(String token) {
        mmkv.encode("USER_TOKEN", token);
    }

    //获取用户token
    public String getToken() {
        // Like the IM password and account getters, this returns an empty string rather than null
        // when nothing is saved.
        return mmkv.getString("USER_TOKEN", "");
    }

    //保存IM密码
    public void saveImPwd(String impwd) {
        mmkv.encode("USER_IMPWD", impwd);
    }

    //获取IM密码
    public String getImPwd() {
        return mmkv.getString("USER_IMPWD", "");
    }

    //保存本账号
    public void saveAccount(String account) {
        mmkv.encode("USER_ACCOUNT", account);
    }

    //获取本账号
    public String getAccount() {
        return mmkv.getString("USER_ACCOUNT", "");
    }

    //保存语言
    public void saveLanguage(Locale locale) {
        // The Locale is stored as a fastjson string, and getLanguage parses it back.
        String localeJsonStr = JSON.toJSONString(locale);
        mmkv.encode("LANGUAGE", localeJsonStr);
    }

    //获取语言
    public Locale getLanguage() {
        String localeJsonStr = mmkv.decodeString("LANGUAGE");
        // A missing key, an empty string or a string that fails to parse all give null, so callers
        // must handle null.
        if (TextUtils.isEmpty(localeJsonStr)) return null;
        try {
            return JSON.parseObject(localeJsonStr, Locale.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //清除用户相关信息
    public void clearUser() {
        // Removes only the four session keys. Language, face beauty and common config stay.
        mmkv.remove("USER_IMPWD");
        mmkv.remove("USER_ACCOUNT");
        mmkv.remove("USER_TOKEN");
        mmkv.remove("USER_INFO");
    }

    // 保存通用配置
    public void saveCommonConfig(ConfigBean configBean) {
        mmkv.encode("COMMON_CONFIG", configBean);
    }

    // 获取通用配置，未保存时返回默认配置
    public ConfigBean getCommonConfig() {
        ConfigBean commonConfig = mmkv.decodeParcelable("COMMON_CONFIG", ConfigBean.class);
        // When nothing is saved, a default config is built on each call and is not stored. The
        // service ID depends on NetworkUrls.isTestEnv: a test build gets 100000001 and any other
        // build gets 100000002.
        if (commonConfig == null) {
            String customerService = "100000001";
            if (!NetworkUrls.isTestEnv) {
                customerService = "100000002";
            }
            commonConfig = new ConfigBean(customerService,
                    "官方倡导绿色互动，请勿发布违法、低俗、暴力、广告等内容，禁止违规交易，违规者将被封禁账号。",
                    Constants.DRESS_URL,
                    "", "");
        }

        return commonConfig;
    }

    // 当前用户ID，未登录时为空串（不为null）
    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        // The empty string covers both the case of no user and a user with a null ID.
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    /**
     * From here on the methods are aliases. getUser and setUserInfo go to the user-info methods,
     * and the four config getters plus setConfig go to the common config methods.
     */
    public UserInfo getUser() {
        return getUserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    public ConfigBean getConfig() {
        return getCommonConfig();
    }

    public void setConfig(ConfigBean configBean) {
        saveCommonConfig(configBean);
    }

    public ConfigBean getAppConfig() {
        return getCommonConfig();
    }

    public ConfigBean getConfigInfo() {
        return getCommonConfig();
    }

    public ConfigBean getRoomInfo() {
        return getCommonConfig();
    }
}
