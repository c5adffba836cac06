/*
 * Callback contract for being told when a room user entry is added or removed.
 */
package com.teltemex.room.ui.dialog;

import com.teltemex.module_base.base_api.res_data.RoomUserListBean;

public interface RoomUserListener {

    void onUserAdded(RoomUserListBean userInfoBean);

    void onUserRemoved(RoomUserListBean userInfoBean);

}
