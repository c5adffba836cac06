/*
 * The game room's fragment. Each new seat list goes into a GameMicView, and voice-volume and emoji
 * events are matched to that view's seats by index.
 */
package com.teltemex.room.roomtype;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.widget.GameMicView;

import java.util.HashMap;
import java.util.List;

/**
 * The game room (RoomInfo.getGameId() names the game): nine seats in a GameMicView.
 */
public class GameRoomFragment extends BaseRoomFragment {
    GameMicView tyMicView;
    Group partyGrounp;
    ImageView swichContent;

    public static GameRoomFragment newInstance(String roomId, int gameId) {
        // The shared helper replaces the arguments with a bundle that holds only roomId, so gameId
        // has to be added to that same bundle afterwards.
        GameRoomFragment fragment = PartyRoomFragment.withRoomId(new GameRoomFragment(), roomId);
        fragment.getArguments().putInt("gameId", gameId);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_game;
    }

    @Override
    protected void initView() {
        tyMicView.setSeatClickListener(this);
        super.initView();
    }

    @Override
    public void onSeatListChanged(List<SeatListBean> seatListBeans) {
        super.onSeatListChanged(seatListBeans);
        tyMicView.setData(seatListBeans);
    }

    @Override
    public void onSeatCountDownChanged(List<Integer> countDownList) {
    }

    @Override
    public void onVolumeChanged(HashMap<String, Integer> volumes) {
        List<SeatListBean> seats = tyMicView.getData();
        for (int i = 0; i < seats.size(); i++) {
            SeatListBean seat = seats.get(i);
            // A seat counts as speaking when it has a user id and that id is a key of volumes; the
            // volume level itself is not read. Example: volumes {"12": 0} still marks user 12's
            // seat as speaking.
            seat.setMicSpeaking(!TextUtils.isEmpty(seat.getUserId()) && volumes.containsKey(seat.getUserId()));
            tyMicView.setSeatSpeaking(i, seat);
        }
    }

    @Override
    public void onEmojiShow(int userId, String url) {
        List<SeatListBean> seats = tyMicView.getData();
        for (int i = 0; i < seats.size(); i++) {
            // The int id is compared as text, so 12 matches a seat userId of "12". Every matching
            // seat shows the url.
            if (String.valueOf(userId).equals(seats.get(i).getUserId())) {
                tyMicView.setSeatText(i, url);
            }
        }
    }
}
