/*
 * Callbacks a room fragment raises toward its host. RoomAc implements them to open the close and
 * gift dialogs, finish the screen, queue gift, entry and top-notice displays, and reload red
 * packets.
 */
package com.teltemex.room;

import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;

public interface RoomEventListener {
    void onCloseClick();

    void onExit();

    void onGiftClick();

    void onGiftAnim(GiftAnimBean anim);

    void onEnterRoom(EnterRoomBean bean);

    void onTopNotify(TopNotifyBean bean);

    void onRedPacket(RoomRedpacketBean bean);

}
