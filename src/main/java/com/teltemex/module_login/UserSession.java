package com.teltemex.module_login;

import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.HeadInfoManager;

/**
 * Keeps what a login brings, for this start and the next ones: the session token (also sent as
 * the HTTP Authorization), the IM account and password, the profile, and whether the profile
 * still has to be completed.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void save(LoginBean loginBean) {
        UserInfo profile = loginBean.getProfile();
        UserManager userManager = UserManager.getInstance();
        userManager.saveToken(loginBean.getToken());
        userManager.saveImPwd(loginBean.getImPassword());
        userManager.saveAccount(IdUtils.toAccount(profile.getUserId()));
        userManager.saveUserInfo(profile);
        HeadInfoManager.getInstance().setAuthorization(loginBean.getToken());
        HeadInfoManager.getInstance().setUserId(profile.getUserId());
        AppConfig.setPerfectUserInfoNeeded(!loginBean.isRegisterCompleted());
    }
}
