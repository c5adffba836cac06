/*
 * Screen that shows the room background selection layout; start launches it from the given
 * Context.
 */
package com.teltemex.room;

import android.content.Context;
import android.content.Intent;

import com.teltemex.module_base.base_ac.BaseAc;

public class RoomBgSelectAc extends BaseAc {

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBgSelectAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_room_bg_select;
    }
}
