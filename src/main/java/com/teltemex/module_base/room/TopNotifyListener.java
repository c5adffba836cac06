package com.teltemex.module_base.room;

import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;

/**
 * Receives the full-server notices (big gifts, jackpots, red packs) that RoomManager reads from
 * the notify channel.
 */
public interface TopNotifyListener {

    void onTopNotify(TopNotifyBean bean);
}
