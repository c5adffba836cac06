package com.teltemex.room.widget;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.listener.MicClickListener;

import java.util.List;

/**
 * The seats of the one-to-one and blind-date rooms (PersonMicView, PersonBlindMicView), as
 * BaseRoomFragment drives them.
 */
public interface SeatsView {

    void setClickListener(MicClickListener listener);

    void setData(List<SeatListBean> data);

    List<SeatListBean> getData();

    void setCoutDown(List<Integer> countdownTimers);

    void clearSelections();

    void updateSpeaking(int position, SeatListBean seatListBean);

    void setSeatEmoji(int pos, String emoji);
}
