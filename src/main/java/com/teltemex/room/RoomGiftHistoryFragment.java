/*
 * Fragment that only inflates the room gift history layout.
 */
package com.teltemex.room;

import com.teltemex.module_base.base_fg.BaseFg;

public class RoomGiftHistoryFragment extends BaseFg{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_gift_history;
    }
}
