package com.teltemex.module_base.base_api.res_data;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * An emoji on the room's public screen. For the dice (id 1) and the guessing game (id 2), result
 * is the drawn face.
 */
public class EmojiTyMsgBean extends TyMsgBean {

    private int id;
    private int result;

    public EmojiTyMsgBean() {
    }

    public EmojiTyMsgBean(ChatRoomMessage chatRoomMessage) {
        super(chatRoomMessage);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
