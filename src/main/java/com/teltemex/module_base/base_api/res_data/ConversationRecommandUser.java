package com.teltemex.module_base.base_api.res_data;

/**
 * A user in a room, recommended on the conversation list (room/personal-list).
 */
public class ConversationRecommandUser {

    private String avatar;
    private String nickname;
    private String roomId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }
}
