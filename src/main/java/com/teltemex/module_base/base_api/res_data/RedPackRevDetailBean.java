/*
 * Holds one receiver's avatar, nickname, coin amount and best-luck flag, read through getters
 * only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One receiver of a room red pack (room/red-package/open-list).
 */
public class RedPackRevDetailBean {

    private String avatar;
    private String nickname;
    /**
     * A plain int coin count, so it reads 0 if never assigned.
     */
    private int openCoin;
    private boolean bestLuck;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpenCoin() {
        return openCoin;
    }

    public boolean isBestLuck() {
        return bestLuck;
    }
}
