/*
 * Wraps a chat-room message together with its red pack data and sets item type 8 when constructed.
 */
package com.teltemex.module_base.base_api.res_data;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * A room red pack on the public screen.
 */
public class RedpacketTyMsgBean extends TyMsgBean {

    private RoomRedpacketBean roomRedpacketBean;

    public RedpacketTyMsgBean(ChatRoomMessage message, RoomRedpacketBean roomRedpacketBean) {
        // Java requires the super call to come first; setItemType(8) then runs for every instance.
        super(message);
        this.roomRedpacketBean = roomRedpacketBean;
        setItemType(8);
    }

    public RoomRedpacketBean getRoomRedpacketBean() {
        return roomRedpacketBean;
    }
}
