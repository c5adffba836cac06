/*
 * Lays out nine CommonMicItemView seats: index 0 is labelled host, 1 manager, and 2 to 8 are
 * numbered. It also holds six line images that setLineVisible toggles. setData keeps the caller's
 * list itself, and setSeat, setSeatEmoji and the tap handlers are all bounded by that list's size,
 * so a seat reacts only after setData has supplied it. Taps go to a MicClickListener with the
 * seat's data and index. Countdowns are loaded with setCoutDown and advanced by clearSelections.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.room.R;
import com.teltemex.room.listener.MicClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonBlindMicView extends ConstraintLayout implements SeatsView {
    private CommonMicItemView seat0;
    private CommonMicItemView seat1;
    private CommonMicItemView seat2;
    private CommonMicItemView seat3;
    private CommonMicItemView seat4;
    private CommonMicItemView seat5;
    private CommonMicItemView seat6;
    private CommonMicItemView seat7;
    private CommonMicItemView seat8;
    /**
     * The nine views in index order; positions 0 to 8 in every per-seat method index into this
     * array.
     */
    private CommonMicItemView[] seats;

    private ImageView line1;
    private ImageView line2;
    private ImageView line3;
    private ImageView line4;
    private ImageView line5;
    private ImageView line6;
    /**
     * Starts empty and is replaced by setData with the caller's own list, so per-seat calls do
     * nothing until then.
     */
    private List<SeatListBean> seatData = new ArrayList<>();


    private MicClickListener clickListener;

    public PersonBlindMicView(Context context) {
        super(context);
        initViews(context);
    }

    public PersonBlindMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonBlindMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_blind_mic_view_new, this, true);
        seat0 = view.findViewById(R.id.mic_0_layout);
        seat1 = view.findViewById(R.id.mic_1_layout);
        seat2 = view.findViewById(R.id.mic_2_layout);
        seat3 = view.findViewById(R.id.mic_3_layout);
        seat4 = view.findViewById(R.id.mic_4_layout);
        seat5 = view.findViewById(R.id.mic_5_layout);
        seat6 = view.findViewById(R.id.mic_6_layout);
        seat7 = view.findViewById(R.id.mic_7_layout);
        seat8 = view.findViewById(R.id.mic_8_layout);
        line1 = view.findViewById(R.id.iv_line_1);
        line2 = view.findViewById(R.id.iv_line_2);
        line3 = view.findViewById(R.id.iv_line_3);
        line4 = view.findViewById(R.id.iv_line_4);
        line5 = view.findViewById(R.id.iv_line_5);
        line6 = view.findViewById(R.id.iv_line_6);

        seats = new CommonMicItemView[]{seat0, seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8};

        // Seat 0 is host and seat 1 manager; seats 2 to 8 show their index as their number.
        seat0.setMicRoleHost(0);
        seat1.setMicRoleManager(1);
        seat2.setMicRoleCommon(2);
        seat3.setMicRoleCommon(3);
        seat4.setMicRoleCommon(4);
        seat5.setMicRoleCommon(5);
        seat6.setMicRoleCommon(6);
        seat7.setMicRoleCommon(7);
        seat8.setMicRoleCommon(8);

        seat0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Each tap handler forwards only when the data list reaches its index (here one
                // entry). clickListener is called without a null check, so setClickListener must
                // run before any seat with data is tapped.
                if (seatData.size() >= 1) {
                    clickListener.onMicClick(v, seatData.get(0), 0);
                }
            }
        });
        seat1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 2) {
                    clickListener.onMicClick(v, seatData.get(1), 1);
                }
            }
        });
        seat2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 3) {
                    clickListener.onMicClick(v, seatData.get(2), 2);
                }
            }
        });
        seat3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 4) {
                    clickListener.onMicClick(v, seatData.get(3), 3);
                }
            }
        });
        seat4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 5) {
                    clickListener.onMicClick(v, seatData.get(4), 4);
                }
            }
        });
        seat5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 6) {
                    clickListener.onMicClick(v, seatData.get(5), 5);
                }
            }
        });
        seat6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 7) {
                    clickListener.onMicClick(v, seatData.get(6), 6);
                }
            }
        });
        seat7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 8) {
                    clickListener.onMicClick(v, seatData.get(7), 7);
                }
            }
        });
        seat8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (seatData.size() >= 9) {
                    clickListener.onMicClick(v, seatData.get(8), 8);
                }
            }
        });
    }

    public void setClickListener(MicClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Bounded by the data size rather than the number of views, so every call before setData is
     * ignored.
     */
    public void setSeatEmoji(int pos, String emoji) {
        if (pos < 0 || pos >= seatData.size()) {
            return;
        }
        seats[pos].setEmojiIcon(emoji);
    }

    /**
     * No range check: position must be 0 to 8. A speaking seat starts its ring; any other seat
     * stops it.
     */
    public void updateSpeaking(int position, SeatListBean seatListBean) {
        if (seatListBean.isMicSpeaking()) {
            seats[position].startSoundWave();
        } else {
            seats[position].stopSoundWave();
        }
    }

    /**
     * recyleView is ignored; the call goes straight to setSeat.
     */
    public void updateSeat(int position, SeatListBean seatListBean, Boolean recyleView) {
        setSeat(position, seatListBean);
    }

    /**
     * Redraws the seat view first, then writes the bean into the list, which after setData is the
     * caller's own list.
     */
    public void setSeat(int pos, SeatListBean seatListBean) {
        if (pos < 0 || pos >= seatData.size()) {
            return;
        }
        seats[pos].updateSeat(seatListBean);
        seatData.set(pos, seatListBean);
    }

    /**
     * pos 1 to 5 select line1 to line5, and any other value, including 0 or 7, selects line6.
     * status 1 shows the line and any other status sets it GONE, so (3, 0) hides line3.
     */
    public void setLineVisible(int pos, int status) {
        if (pos == 1) {
            if (status == 1) {
                line1.setVisibility(VISIBLE);
            } else {
                line1.setVisibility(GONE);
            }
        } else if (pos == 2) {
            if (status == 1) {
                line2.setVisibility(VISIBLE);
            } else {
                line2.setVisibility(GONE);
            }
        } else if (pos == 3) {
            if (status == 1) {
                line3.setVisibility(VISIBLE);
            } else {
                line3.setVisibility(GONE);
            }
        } else if (pos == 4) {
            if (status == 1) {
                line4.setVisibility(VISIBLE);
            } else {
                line4.setVisibility(GONE);
            }
        } else if (pos == 5) {
            if (status == 1) {
                line5.setVisibility(VISIBLE);
            } else {
                line5.setVisibility(GONE);
            }
        } else {
            if (status == 1) {
                line6.setVisibility(VISIBLE);
            } else {
                line6.setVisibility(GONE);
            }
        }
    }

    /**
     * Advances every seat's countdown by one step; call it once per step after setCoutDown.
     */
    public void clearSelections() {
        for (int i = 0; i < seats.length; i++) {
            seats[i].tickCountDown();
        }
    }

    /**
     * Needs at least nine values, one per seat in index order. A shorter list is ignored entirely,
     * and any values past the ninth go unused.
     */
    public void setCoutDown(List<Integer> countdownTimers) {
        if (countdownTimers.size() < seats.length) {
            return;
        }
        for (int i = 0; i < seats.length; i++) {
            seats[i].setCountDowntime(countdownTimers.get(i));
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see the same entries that setSeat
     * writes.
     */
    public List<SeatListBean> getData() {
        return seatData;
    }

    /**
     * Keeps the passed list as seatData instead of copying it, redraws each entry through
     * updateSeat, then asks for a redraw of this layout.
     */
    public void setData(List<SeatListBean> data) {
        seatData = data;
        for (int i = 0; i < data.size(); i++) {
            updateSeat(i, data.get(i), true);
        }
        invalidate();
    }
}
