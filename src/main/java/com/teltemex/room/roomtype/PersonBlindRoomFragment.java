package com.teltemex.room.roomtype;

import android.text.TextUtils;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.widget.PersonBlindMicView;

import java.util.HashMap;
import java.util.List;

/**
 * The blind-date room: nine seats in a PersonBlindMicView.
 */
public class PersonBlindRoomFragment extends BlindDateRoomFragment {
    PersonBlindMicView micView;

    public static PersonBlindRoomFragment newInstance(String roomId) {
        return PartyRoomFragment.withRoomId(new PersonBlindRoomFragment(), roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_person_blind;
    }

    @Override
    protected void initView() {
        micView = getView().findViewById(R.id.micView);
        micView.setClickListener(this);
        super.initView();
    }

    @Override
    public void onSeatListChanged(List<SeatListBean> seatListBeans) {
        super.onSeatListChanged(seatListBeans);
        micView.setData(seatListBeans);
    }

    @Override
    public void onSeatCountDownChanged(List<Integer> countDownList) {
        if (countDownList != null) {
            micView.setCoutDown(countDownList);
        }
    }

    @Override
    public void onCountDownTick() {
        micView.clearSelections();
    }

    @Override
    public void onVolumeChanged(HashMap<String, Integer> volumes) {
        List<SeatListBean> seats = micView.getData();
        for (int i = 0; i < seats.size(); i++) {
            SeatListBean seat = seats.get(i);
            seat.setMicSpeaking(!TextUtils.isEmpty(seat.getUserId()) && volumes.containsKey(seat.getUserId()));
            micView.updateSpeaking(i, seat);
        }
    }

    @Override
    public void onEmojiShow(int userId, String url) {
        List<SeatListBean> seats = micView.getData();
        for (int i = 0; i < seats.size(); i++) {
            if (String.valueOf(userId).equals(seats.get(i).getUserId())) {
                micView.setSeatEmoji(i, url);
            }
        }
    }
}
