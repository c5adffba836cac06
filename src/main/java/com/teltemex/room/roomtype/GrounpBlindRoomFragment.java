/*
 * Builds nine seat views from fixed ids and gives them host, manager or common roles by position.
 * It keeps its own copy of the latest seat list, so taps, volume and emoji events can map an index
 * to both a seat and its view. Seat lists and countdown lists are matched to views by position and
 * capped at nine.
 */
package com.teltemex.room.roomtype;

import android.text.TextUtils;
import android.view.View;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.widget.GrounpBlindMicItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The group blind-date room: nine GrounpBlindMicItemView seats (host, host's helper, guests).
 */
public class GrounpBlindRoomFragment extends BlindDateRoomFragment {
    /**
     * Position in this array is the seat index used for roles, taps and list matching.
     */
    private static final int[] SEAT_IDS = {R.id.seat_0, R.id.seat_1, R.id.seat_2, R.id.seat_3, R.id.seat_4,
            R.id.seat_5, R.id.seat_6, R.id.seat_7, R.id.seat_8};

    private final GrounpBlindMicItemView[] seatViews = new GrounpBlindMicItemView[SEAT_IDS.length];
    private final List<SeatListBean> seats = new ArrayList<>();

    public static GrounpBlindRoomFragment newInstance(String roomId) {
        return PartyRoomFragment.withRoomId(new GrounpBlindRoomFragment(), roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_grounp_blind;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < SEAT_IDS.length; i++) {
            final int index = i;
            seatViews[i] = getView().findViewById(SEAT_IDS[i]);
            // A tap does nothing until the list has a seat at that index, so taps before the first
            // list arrives are ignored.
            seatViews[i].setOnClickListener(v -> {
                if (index < seats.size()) {
                    onMicClick(v, seats.get(index), index);
                }
            });
        }
        // Seat 0 gets the host role, seat 1 the manager role, and seats 2 to 8 the common role.
        seatViews[0].setMicRoleHost(0);
        seatViews[1].setMicRoleManager(1);
        for (int i = 2; i < SEAT_IDS.length; i++) {
            seatViews[i].setMicRoleCommon(i);
        }
        super.initView();
    }

    @Override
    public void onSeatListChanged(List<SeatListBean> seatListBeans) {
        super.onSeatListChanged(seatListBeans);
        seats.clear();
        // The copy is kept so later taps and events read the same list the views were bound from.
        seats.addAll(seatListBeans);
        for (int i = 0; i < seats.size() && i < seatViews.length; i++) {
            seatViews[i].bindSeat(seats.get(i));
        }
    }

    @Override
    public void onSeatCountDownChanged(List<Integer> countDownList) {
        // A null list is skipped, and countdowns past the ninth entry are ignored.
        for (int i = 0; countDownList != null && i < countDownList.size() && i < seatViews.length; i++) {
            seatViews[i].setCountDowntime(countDownList.get(i));
        }
    }

    @Override
    public void onCountDownTick() {
        for (GrounpBlindMicItemView seatView : seatViews) {
            // Every view ticks, whether or not a seat is bound to it.
            seatView.tickCountDown();
        }
    }

    @Override
    public void onVolumeChanged(HashMap<String, Integer> volumes) {
        for (int i = 0; i < seats.size() && i < seatViews.length; i++) {
            String userId = seats.get(i).getUserId();
            // A seat with an empty user id, or one missing from volumes, has its wave stopped; the
            // volume level is not read.
            if (!TextUtils.isEmpty(userId) && volumes.containsKey(userId)) {
                seatViews[i].startSoundWave();
            } else {
                seatViews[i].stopSoundWave();
            }
        }
    }

    @Override
    public void onEmojiShow(int userId, String url) {
        for (int i = 0; i < seats.size() && i < seatViews.length; i++) {
            // The int id is compared as text, so 12 matches a seat userId of "12".
            if (String.valueOf(userId).equals(seats.get(i).getUserId())) {
                seatViews[i].showEmoji(url);
            }
        }
    }
}
