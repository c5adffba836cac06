package com.teltemex.module_base.base_api.res_data;

import java.util.List;

/**
 * Red packs waiting in a room (room/exist-package): the room's own and the server-wide ones.
 */
public class RoomExRedPackDetailBean {

    private List<RoomRedpackItemBean> roomRedPackageList;
    private List<RoomRedpackItemBean> notifyAllRedPackageList;

    public List<RoomRedpackItemBean> getRoomRedPackageList() {
        return roomRedPackageList;
    }

    public List<RoomRedpackItemBean> getNotifyAllRedPackageList() {
        return notifyAllRedPackageList;
    }
}
