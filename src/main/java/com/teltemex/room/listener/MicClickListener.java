package com.teltemex.room.listener;

import android.view.View;

import com.teltemex.module_base.base_api.res_data.SeatListBean;

/**
 * A tap on a mic seat: the seat (null when the list has none there) and its index.
 */
public interface MicClickListener {

    void onMicClick(View view, SeatListBean seat, int index);
}
