/*
 * Holds two independent flags, friend and liked. Both start false, and neither setter changes the
 * other flag.
 */
package com.teltemex.module_base.base_api.res_data;

public class UserRealationBean {

    private boolean friend;
    private boolean liked;

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
