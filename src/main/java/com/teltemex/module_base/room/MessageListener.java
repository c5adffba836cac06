package com.teltemex.module_base.room;

import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.InviteBean;
import com.teltemex.module_base.base_api.res_data.MsgPkReslutBean;
import com.teltemex.module_base.base_api.res_data.MsgPkValueListBean;
import com.teltemex.module_base.base_api.res_data.RoomInfoSyncBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.TyMsgBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

/**
 * The room screen's side of RoomManager: chat lines and room events of the current room, engine
 * stats, and the end of the room. Called on the main thread.
 */
public interface MessageListener {

    void onNewMessage(TyMsgBean message);

    void onEnterRoom(EnterRoomBean bean);

    void onEmojiShow(int userId, String url);

    void onInvite(InviteBean bean);

    void onSeatListChanged(List<SeatListBean> seatList);

    void onSeatCountDownChanged(List<Integer> countDownList);

    void onPkResult(MsgPkReslutBean result);

    void onPkValueList(MsgPkValueListBean valueList);

    void onGiftAnim(GiftAnimBean anim);

    void onRoomInfoSync(RoomInfoSyncBean info);

    void onScreenCleared();

    void onTopNotify(TopNotifyBean bean);

    void onRedPacketReceived(RoomRedpacketBean packet);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onRoomClosed();
}
