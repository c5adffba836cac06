/*
 * Shows nine seat slots inflated from one layout, each given a fixed role and index when built,
 * and keeps a list of seat data that clicks, emoji text and seat updates are checked against.
 * setData replaces that list and pushes each entry to its slot. After that, clicks, setSeat and
 * setSeatText act only on indexes below the list's size. Clicks are reported to Tracker and then
 * forwarded to the listener from setSeatClickListener, which must be set before a loaded seat is
 * clicked. Speaking state and countdowns go straight to the slot views.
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

public class TyMicView extends LinearLayout {

    private CommonMicItemView micSlot1, micSlot2, micSlot3, micSlot4, micSlot5, micSlot6, micSlot7, micSlot8, micSlot9;
    /**
     * Same order as mic_1 to mic_9, so array index i is the slot for seats.get(i).
     */
    private CommonMicItemView[] micSlots;
    private MicClickListener seatClickListener;
    /**
     * The latest seat data. Its size decides which slots respond to clicks and which take setSeat
     * and setSeatText.
     */
    private List<SeatListBean> seats = new ArrayList<>();

    public TyMicView(Context context) {
        super(context);
        initViews(context);
    }

    public TyMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TyMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_chatting_mic_view, this, true);
        micSlot1 = view.findViewById(R.id.mic_1_layout);
        micSlot2 = view.findViewById(R.id.mic_2_layout);
        micSlot3 = view.findViewById(R.id.mic_3_layout);
        micSlot4 = view.findViewById(R.id.mic_4_layout);
        micSlot5 = view.findViewById(R.id.mic_5_layout);
        micSlot6 = view.findViewById(R.id.mic_6_layout);
        micSlot7 = view.findViewById(R.id.mic_7_layout);
        micSlot8 = view.findViewById(R.id.mic_8_layout);
        micSlot9 = view.findViewById(R.id.mic_9_layout);
        micSlots = new CommonMicItemView[]
                {micSlot1, micSlot2, micSlot3, micSlot4, micSlot5, micSlot6, micSlot7, micSlot8, micSlot9};

        // Index 0 is the host, 1 the manager, 2 to 7 are common seats and 8 is the boss. Each slot
        // gets its own array index.
        micSlot1.setMicRoleHost(0);
        micSlot2.setMicRoleManager(1);
        micSlot3.setMicRoleCommon(2);
        micSlot4.setMicRoleCommon(3);
        micSlot5.setMicRoleCommon(4);
        micSlot6.setMicRoleCommon(5);
        micSlot7.setMicRoleCommon(6);
        micSlot8.setMicRoleCommon(7);
        micSlot9.setMicRoleBoss(8);

        // each slot reports the click to AppLog, then forwards the seat at its index if it is loaded
        micSlot1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // With fewer seats loaded than this slot's position the click is only tracked. For
                // example, with 5 seats, a click on slot 7 (index 6) is not forwarded.
                if (seats.size() >= 1) {
                    seatClickListener.onMicClick(view, seats.get(0), 0);
                }
            }
        });

        micSlot2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 2) {
                    seatClickListener.onMicClick(view, seats.get(1), 1);
                }
            }
        });
        micSlot3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 3) {
                    seatClickListener.onMicClick(view, seats.get(2), 2);
                }
            }
        });
        micSlot4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 4) {
                    seatClickListener.onMicClick(view, seats.get(3), 3);
                }
            }
        });
        micSlot5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 5) {
                    seatClickListener.onMicClick(view, seats.get(4), 4);
                }
            }
        });
        micSlot6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 6) {
                    seatClickListener.onMicClick(view, seats.get(5), 5);
                }
            }
        });
        micSlot7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 7) {
                    seatClickListener.onMicClick(view, seats.get(6), 6);
                }
            }
        });
        micSlot8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 8) {
                    seatClickListener.onMicClick(view, seats.get(7), 7);
                }
            }
        });
        micSlot9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (seats.size() >= 9) {
                    seatClickListener.onMicClick(view, seats.get(8), 8);
                }
            }
        });

    }


    public void setSeatClickListener(MicClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * Sets the emoji icon only for an index inside the loaded seats. Out-of-range indexes are
     * ignored.
     */
    public void setSeatText(int i, String text){
        if(i>=0 && i<seats.size()){
            micSlots[i].setEmojiIcon(text);
        }
    }

    /**
     * There is no range check here, so i must be 0 to 8. The sound wave starts or stops according
     * to isMicSpeaking.
     */
    public void setSeatSpeaking(int i, SeatListBean seatListBean){
        if(seatListBean.isMicSpeaking()){
            micSlots[i].startSoundWave();
        }else{
            micSlots[i].stopSoundWave();
        }
    }

    /**
     * Delegates to setSeat, so the same range check applies whatever isShake holds.
     */
    public void updateSeat(int i, SeatListBean seatListBean, Boolean isShake){
        setSeat(i,seatListBean);
    }

    /**
     * Replaces an existing entry only. An index at or past the list size is ignored, so the list
     * cannot grow here; new seats come only through setData.
     */
    public void setSeat(int i, SeatListBean seatListBean){
        if(i>=0 && i<seats.size()){
            micSlots[i].updateSeat(seatListBean);
            seats.set(i,seatListBean);
        }
    }

    /**
     * Calls tickCountDown on each of the nine slots.
     */
    public void stopCountDowns() {
        for (int i = 0; i < micSlots.length; i++) {
            micSlots[i].tickCountDown();
        }
    }

    /**
     * Applies only when at least nine values are given. A shorter list changes nothing, and
     * entries past the ninth are not read; with ten values, the first nine are used.
     */
    public void setCoutDown(List<Integer> countDownsTime) {
        if (countDownsTime.size() >= micSlots.length) {
            for (int i = 0; i < micSlots.length; i++) {
                micSlots[i].setCountDowntime(countDownsTime.get(i));
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void onSeatChanged(int position){

    }

    /**
     * Returns the view's own list, so changes made through it also change which slots pass the
     * range checks.
     */
    public List<SeatListBean> getData() {
        return seats;
    }

    /**
     * Copies the entries into the view's list instead of keeping the caller's. If fewer than nine
     * are given, the remaining slots keep their old look and ignore clicks.
     */
    public void setData(List<SeatListBean> data) {
        seats.clear();
        seats.addAll(data);
        // Runs after addAll so that setSeat's range check passes for every index.
        for(int i=0; i<data.size(); i++){
            updateSeat(i,data.get(i),true);
        }
    }
}
