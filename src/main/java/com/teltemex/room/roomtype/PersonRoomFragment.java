/*
 * One-to-one room fragment. initView finds the PersonMicView, sends its seat taps to this fragment
 * and stores it as seatsView before running the base initView.
 */
package com.teltemex.room.roomtype;

import com.teltemex.room.R;
import com.teltemex.room.widget.PersonMicView;

/**
 * The one-to-one room: two seats in a PersonMicView.
 */
public class PersonRoomFragment extends BaseRoomFragment {

    public static PersonRoomFragment newInstance(String roomId) {
        return PartyRoomFragment.withRoomId(new PersonRoomFragment(), roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_fragment_person;
    }

    @Override
    protected void initView() {
        PersonMicView micView = getView().findViewById(R.id.micView);
        micView.setClickListener(this);
        seatsView = micView;
        super.initView();
    }
}
