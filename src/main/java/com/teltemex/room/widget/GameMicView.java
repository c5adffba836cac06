/*
 * Builds nine seat slots in code and keeps the last seat list it was given. Each slot's click
 * hands on the seat at the same index together with that index. setData, setSeatText and
 * setSeatSpeaking update single slots by position; indexes past the ninth slot are ignored.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.listener.MicClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine seats of a game room (host, host's helper, players), built in code as GameMicItemViews
 * in rows of 1, 4 and 4. Seat i shows and hands on seats.get(i).
 */
public class GameMicView extends LinearLayout {
    /**
     * Rows start before slots 0, 1 and 5, giving rows of 1, 4 and 4.
     */
    private static final int SEAT_COUNT = 9;

    private final GameMicItemView[] micSlots = new GameMicItemView[SEAT_COUNT];
    /**
     * This copy of the last list from setData is what clicks and emoji updates index into, so a
     * slot past its end does nothing.
     */
    private final List<SeatListBean> seats = new ArrayList<>();
    private MicClickListener seatClickListener;

    public GameMicView(Context context) {
        this(context, null);
    }

    public GameMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < SEAT_COUNT; i++) {
            // New rows begin at 0, 1 and 5: slot 0 alone, then 1 to 4, then 5 to 8.
            if (i == 0 || i == 1 || i == 5) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int index = i;
            micSlots[i] = new GameMicItemView(context);
            micSlots[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click before setData, or on a slot beyond the list, is dropped.
                    if (index < seats.size() && seatClickListener != null) {
                        seatClickListener.onMicClick(view, seats.get(index), index);
                    }
                }
            });
            // Zero width with weight 1 shares a row evenly: the lone host slot takes the full
            // width and each of the others a quarter.
            row.addView(micSlots[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Roles are fixed by position at construction: host, then manager, then common seats, each
        // told its own index.
        micSlots[0].setMicRoleHost(0);
        micSlots[1].setMicRoleManager(1);
        for (int i = 2; i < SEAT_COUNT; i++) {
            micSlots[i].setMicRoleCommon(i);
        }
    }

    public void setSeatClickListener(MicClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * Replaces the stored list, but only the first nine entries reach a slot. With five entries,
     * slots 0 to 4 are updated and slots 5 to 8 keep what they showed before.
     */
    public void setData(List<SeatListBean> data) {
        seats.clear();
        seats.addAll(data);
        for (int i = 0; i < seats.size() && i < SEAT_COUNT; i++) {
            micSlots[i].updateSeat(seats.get(i));
        }
    }

    /**
     * Returns the internal list itself, so a caller that changes it also changes what clicks hand
     * on.
     */
    public List<SeatListBean> getData() {
        return seats;
    }

    /**
     * The emoji is set only when the index lies within both the list and the nine slots.
     */
    public void setSeatText(int i, String emoji) {
        if (i >= 0 && i < seats.size() && i < SEAT_COUNT) {
            micSlots[i].setEmojiIcon(emoji);
        }
    }

    /**
     * Only the upper bound is checked here; the sound wave starts or stops according to
     * seat.isMicSpeaking().
     */
    public void setSeatSpeaking(int i, SeatListBean seat) {
        if (i >= SEAT_COUNT) {
            return;
        }
        if (seat.isMicSpeaking()) {
            micSlots[i].startSoundWave();
        } else {
            micSlots[i].stopSoundWave();
        }
    }
}
