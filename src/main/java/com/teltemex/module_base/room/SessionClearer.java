package com.teltemex.module_base.room;

import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserInfoExt;

/**
 * The signed-in user's profile (UserInfo) and extra attributes (UserInfoExt) kept in memory for the
 * running process; clear() drops both at logout.
 */
public class SessionClearer {

    private static SessionClearer instance;

    private UserInfo userInfo;
    private UserInfoExt userProps = new UserInfoExt();

    public static synchronized SessionClearer getInstance() {
        if (instance == null) {
            instance = new SessionClearer();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoExt getUserProps() {
        return userProps;
    }

    public void saveUserInfo(UserInfoExt userProps) {
        this.userProps = userProps;
    }

    public void clear() {
        userInfo = null;
        userProps = new UserInfoExt();
    }
}
