package com.teltemex.module_base.base_api.res_data;

/**
 * A room red pack on the public screen.
 */
public class RedpacketTyMsgBean extends TyMsgBean {

    private RoomRedpacketBean roomRedpacketBean;

    public RoomRedpacketBean getRoomRedpacketBean() {
        return roomRedpacketBean;
    }
}
