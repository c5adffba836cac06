/*
 * Shows two CommonMicItemView seats stacked vertically: the first is labelled host and the second
 * is set up by setMicRoleBoss. Taps, emoji, speaking state, seat updates and countdowns are routed
 * to them by index 0 or 1. Unlike the nine-seat view, indexes are checked against MAX_SEATS, and
 * setData copies the given list into a list this view owns.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.listener.MicClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonMicView extends LinearLayout implements SeatsView {
    private static final int MAX_SEATS = 2;
    private CommonMicItemView seat1;
    private CommonMicItemView seat2;
    private CommonMicItemView[] seats;

    /**
     * Owned list filled by setData; setSeat writes into it, so an entry must already exist at that
     * index.
     */
    private List<SeatListBean> seatData = new ArrayList<>();

    private MicClickListener clickListener;

    public PersonMicView(Context context) {
        super(context);
        initViews(context);
    }

    public PersonMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_person, this, true);
        seat1 = view.findViewById(R.id.mic_1_layout);
        seat2 = view.findViewById(R.id.mic_2_layout);
        seats = new CommonMicItemView[]{seat1, seat2};
        seat1.setMicRoleHost(0);
        seat2.setMicRoleBoss(1);
        seat1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A tap is forwarded only once the data has an entry for this seat, and the
                // listener must already be set.
                if (seatData.size() >= 1) {
                    clickListener.onMicClick(v, seatData.get(0), 0);
                }
            }
        });
        seat2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 2) {
                    clickListener.onMicClick(v, seatData.get(1), 1);
                }
            }
        });
    }

    public void setClickListener(MicClickListener listener) {
        this.clickListener = listener;
    }

    public void setSeatEmoji(int pos, String emoji) {
        if (pos < 0 || pos >= MAX_SEATS) {
            return;
        }
        seats[pos].setEmojiIcon(emoji);
    }

    public void updateSpeaking(int position, SeatListBean seatListBean) {
        // Only the upper bound is checked, so position must not be negative.
        if (position >= MAX_SEATS) {
            return;
        }
        if (seatListBean.isMicSpeaking()) {
            seats[position].startSoundWave();
        } else {
            seats[position].stopSoundWave();
        }
    }

    public void updateSeat(int position, SeatListBean seatListBean, Boolean recyleView) {
        setSeat(position, seatListBean);
    }

    public void setSeat(int pos, SeatListBean seatListBean) {
        // Checked against MAX_SEATS only. List.set needs setData to have filled index pos already,
        // and the view is redrawn before that write.
        if (pos < 0 || pos >= MAX_SEATS) {
            return;
        }
        seats[pos].updateSeat(seatListBean);
        seatData.set(pos, seatListBean);
    }

    /**
     * Advances both seats' countdowns by one step.
     */
    public void clearSelections() {
        for (int i = 0; i < seats.length; i++) {
            seats[i].tickCountDown();
        }
    }

    public void setCoutDown(List<Integer> countdownTimers) {
        // Needs at least two values; a shorter list leaves both countdowns unchanged.
        if (countdownTimers.size() < seats.length) {
            return;
        }
        for (int i = 0; i < seats.length; i++) {
            seats[i].setCountDowntime(countdownTimers.get(i));
        }
    }

    public List<SeatListBean> getData() {
        return seatData;
    }

    public void setData(List<SeatListBean> data) {
        // Copies the entries, so later changes to the caller's list do not reach seatData. With
        // three entries, all three are kept but only two are drawn, because updateSeat drops index
        // 2.
        seatData.clear();
        seatData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            updateSeat(i, data.get(i), true);
        }
    }


}
