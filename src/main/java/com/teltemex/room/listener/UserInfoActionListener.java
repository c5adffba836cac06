package com.teltemex.room.listener;

import com.teltemex.module_base.base_api.res_data.UserInfo;

/**
 * The actions of the user card in a room.
 */
public interface UserInfoActionListener {

    void onDownMic();

    void onSendGift(UserInfo userInfo);

    void onSendMessage(UserInfo userInfo);

    void onMoreOperate(UserInfo userInfo);

    void onClearMic(UserInfo userInfo);
}
