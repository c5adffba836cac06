package com.teltemex.module_base.base_api.res_data;

/**
 * A user playing a game, shown on the home page (home/play-game-user).
 */
public class HomeUserBannerBean {

    private String userId;
    private String avatar;
    private String nickname;
    private String gameName;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGameName() {
        return gameName;
    }
}
