/*
 * Blind-date room fragment whose seats are held in a PersonBlindMicView. initView sends that
 * view's taps to this fragment and stores the view as seatsView before the base initView runs.
 */
package com.teltemex.room.roomtype;

import com.teltemex.room.R;
import com.teltemex.room.widget.PersonBlindMicView;

/**
 * The blind-date room: nine seats in a PersonBlindMicView.
 */
public class PersonBlindRoomFragment extends BlindDateRoomFragment {

    public static PersonBlindRoomFragment newInstance(String roomId) {
        return PartyRoomFragment.withRoomId(new PersonBlindRoomFragment(), roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_person_blind;
    }

    @Override
    protected void initView() {
        PersonBlindMicView micView = getView().findViewById(R.id.micView);
        micView.setClickListener(this);
        seatsView = micView;
        super.initView();
    }
}
