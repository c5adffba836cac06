/*
 * The party room's fragment. It puts each seat list into a TyMicView and passes countdown, tick,
 * volume and emoji events on to it by seat index. It also owns withRoomId, the argument helper
 * that the other room fragments use in their newInstance.
 */
package com.teltemex.room.roomtype;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.widget.TyMicView;

import java.util.HashMap;
import java.util.List;

/**
 * The party room (also the default): nine seats in a TyMicView.
 */
public class PartyRoomFragment extends BaseRoomFragment {
    TyMicView micView;

    public static PartyRoomFragment newInstance(String roomId) {
        return withRoomId(new PartyRoomFragment(), roomId);
    }

    /**
     * Sets a new Bundle that holds only roomId, replacing any earlier arguments. Callers that need
     * more keys add them afterwards, as GameRoomFragment does with gameId.
     */
    static <T extends BaseRoomFragment> T withRoomId(T fragment, String roomId) {
        Bundle arguments = new Bundle();
        arguments.putString("roomId", roomId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_party;
    }

    @Override
    protected void initView() {
        micView = getView().findViewById(R.id.micView);
        micView.setSeatClickListener(this);
        super.initView();
    }

    @Override
    public void onSeatListChanged(List<SeatListBean> seatListBeans) {
        super.onSeatListChanged(seatListBeans);
        micView.setData(seatListBeans);
    }

    @Override
    public void onSeatCountDownChanged(List<Integer> countDownList) {
        // A null countdown list leaves the seats' countdowns as they are.
        if (countDownList != null) {
            micView.setCoutDown(countDownList);
        }
    }

    @Override
    public void onCountDownTick() {
        // Each tick is passed on to the seat view as stopCountDowns.
        micView.stopCountDowns();
    }

    @Override
    public void onVolumeChanged(HashMap<String, Integer> volumes) {
        List<SeatListBean> seats = micView.getData();
        for (int i = 0; i < seats.size(); i++) {
            SeatListBean seat = seats.get(i);
            // A seat counts as speaking when it has a user id that is a key of volumes. Example:
            // volumes {"7": 30} marks user 7's seat as speaking and clears every other seat.
            seat.setMicSpeaking(!TextUtils.isEmpty(seat.getUserId()) && volumes.containsKey(seat.getUserId()));
            micView.setSeatSpeaking(i, seat);
        }
    }

    @Override
    public void onEmojiShow(int userId, String url) {
        List<SeatListBean> seats = micView.getData();
        for (int i = 0; i < seats.size(); i++) {
            // The int id is compared as text, and every seat with a matching userId shows the url.
            if (String.valueOf(userId).equals(seats.get(i).getUserId())) {
                micView.setSeatText(i, url);
            }
        }
    }
}
