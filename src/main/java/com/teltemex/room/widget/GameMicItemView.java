/*
 * Renders one seat of a game room as empty, locked or occupied. It works like the common mic tile
 * but has no frame animation or countdown, and adds game state, captain, state text and total
 * score views. Role setters fix labels and micRole, and updateSeat then compares each SeatListBean
 * with previousSeat to skip, refresh only the charm value, or redraw. Of the four game views, only
 * the empty path touches them in this file, hiding all of them. Tapping the charm area opens the
 * charm list for the seated user.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_util.AvatarUtils;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.widget.waveview.SoundWaveView;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.room.R;
import com.teltemex.room.activity.CharmValueListDialog;

public class GameMicItemView extends ConstraintLayout {

    private ImageView micIcon;
    private TextView nicknameText;
    private TextView statusText;
    private SoundWaveView soundWave;
    private ImageView emojiIcon;
    private TextView defaultPositionText;
    private TextView genderText;
    private LinearLayout charmLayout;
    private TextView charmText;

    // 老板麦， 主麦，房间麦计数
    private int micRole;
    /**
     * Boss seat index, 8 until setMicRoleBoss replaces it. An empty seat whose micRole equals it
     * shows the boss icon.
     */
    private int bossRole = 8;


    // 当前麦已经加载的头像框
    String dressUrl = "";
    /**
     * These four views are set to GONE by the empty path. The locked and occupied paths leave them
     * unchanged.
     */
    private ImageView stateIcon;
    private ImageView captainIcon;
    private TextView stateDescText;
    private TextView totalScoreText;

    /**
     * Baseline for the unchanged and charm-only checks. It is cleared by the locked path and
     * otherwise set to the incoming seat, which may be null, at the end of updateSeat.
     */
    SeatListBean previousSeat;

    public GameMicItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GameMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GameMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Assigned in every constructor before initViews, which inflates with it.
     */
    private Context context;

    private SeatListBean currentSeat;

    private void initViews() {
        // attachToRoot is true, so the returned view is this layout and the lookups below find its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_game_mic_item, this, true);
        //游戏麦新增UI
        stateIcon = view.findViewById(R.id.seat_usr_state);
        captainIcon = view.findViewById(R.id.seat_usr_captain);
        stateDescText = view.findViewById(R.id.seat_usr_statedesc);
        totalScoreText = view.findViewById(R.id.seat_usr_totalscore);


        soundWave = (SoundWaveView) view.findViewById(R.id.item_mic_water);
        genderText = (TextView) view.findViewById(R.id.tvGenderPositon);
        defaultPositionText = (TextView) view.findViewById(R.id.tv_default_position);
        micIcon = (ImageView) view.findViewById(R.id.item_mic_icon);
        nicknameText = (TextView) view.findViewById(R.id.item_mic_text);
        charmLayout = (LinearLayout) view.findViewById(R.id.item_mic_charm_layout);
        charmText = (TextView) view.findViewById(R.id.item_mic_charm_tv);
        statusText = (TextView) view.findViewById(R.id.item_mic_status);
        emojiIcon = (ImageView) view.findViewById(R.id.item_emoji_icon);
        soundWave.setDuration(1000);
        soundWave.setSpeed(600);
        soundWave.setColor(Color.parseColor("#FBD5FF"));
        soundWave.setInterpolator(new LinearOutSlowInInterpolator());
        soundWave.setInitialRadius(5);

        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A current room, a seat and a non-empty user id are all required. Fast repeats
                // are dropped, and the dialog needs an AppCompatActivity for its fragment manager.
                if (!TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId()) && currentSeat != null && !currentSeat.getUserId().isEmpty()) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (getContext() instanceof AppCompatActivity) {
                        CharmValueListDialog dialog = new CharmValueListDialog();//获取当前房间的所有用户魅力值
                        dialog.showDialog(((AppCompatActivity) getContext()).getSupportFragmentManager());
                        dialog.loadCharmList(RoomManager.getInstance().getCurrentRoomId(), currentSeat.getUserId());
                    }
                }
            }
        });
    }

    public void setEmojiIcon(String emojiPath) {
        // Stays shown until an empty or locked update hides it.
        emojiIcon.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadImage(emojiIcon, emojiPath);
    }

    public void startSoundWave() {
        soundWave.setVisibility(VISIBLE);
        soundWave.start();
    }

    public void stopSoundWave() {
        // Only stops the wave; its visibility is left to updateSeat.
        soundWave.stop();
    }

    public void setMicRoleHost(int index) {
        this.micRole = index;
        this.genderText.setText("房主");
        this.defaultPositionText.setText("房主麦");
        // The host seat shows no number badge.
        this.genderText.setVisibility(GONE);
    }

    public void setMicRoleManager(int index) {
        // Like the host, the manager seat hides its badge here, and an occupied full refresh shows
        // it again with this label.
        this.micRole = index;
        this.genderText.setText("主持");
        this.defaultPositionText.setText("主持麦");
        this.genderText.setVisibility(GONE);
    }

    public void setMicRoleBoss(int index) {
        // Storing the index in both fields makes micRole equal bossRole, which the empty path
        // checks before choosing the boss icon.
        this.bossRole = index;
        this.micRole = index;
        this.defaultPositionText.setTextColor(Color.parseColor("#FFDC46"));
        this.defaultPositionText.setText("老板麦");
        this.genderText.setText(String.valueOf(index));
        this.micIcon.setImageResource(R.drawable.icoc_room_mic_8);
    }

    public void setMicRoleCommon(int index) {
        this.micRole = index;
        this.defaultPositionText.setText(index + "号麦");
        this.genderText.setText(String.valueOf(index));
        this.genderText.setVisibility(VISIBLE);
    }

    public void updateSeat(SeatListBean seat) {
        // A null seat or a blank user id on an unlocked seat means the seat is empty.
        if (seat != null && (seat.isLocked() || !TextUtils.isEmpty(seat.getUserId()))) {
            currentSeat = seat;
            // The locked path leaves the game state, captain and score views as they were. It
            // clears previousSeat, so the next update is a full refresh.
            if (seat.isLocked()) {
                soundWave.setVisibility(INVISIBLE);
                statusText.setVisibility(INVISIBLE);
                defaultPositionText.setVisibility(VISIBLE);
                genderText.setVisibility(INVISIBLE);
                nicknameText.setVisibility(INVISIBLE);
                nicknameText.setText("");
                emojiIcon.setVisibility(INVISIBLE);
                charmText.setText("0");
                charmLayout.setVisibility(INVISIBLE);
                micIcon.setImageResource(R.drawable.room_icon_mic_lock);
                previousSeat = null;
                return;
            } else if (seat.isEqule(previousSeat)) {
                NetLogger.log(seat.getNickname() + " 未刷新");
                return;
            } else if (seat.isOnlyCharmValueChange(previousSeat)) {
                NetLogger.log(seat.getNickname() + " 魅力值改变：" + AvatarUtils.formatNumber(seat.getCharmValue()));
                charmText.setText(AvatarUtils.formatNumber(seat.getCharmValue()));
            } else {
                NetLogger.log(seat.getNickname() + " 正常刷新麦序");
                charmText.setText(AvatarUtils.formatNumber(seat.getCharmValue()));
                ImageLoader.getInstance().loadAvatar(micIcon, seat.getAvatar());
                genderText.setVisibility(VISIBLE);
                charmLayout.setVisibility(VISIBLE);
                nicknameText.setVisibility(VISIBLE);
                defaultPositionText.setVisibility(INVISIBLE);
                nicknameText.setText(seat.getNickname());
                // Mute shows the status text instead of the wave, and the wave animates only once
                // startSoundWave runs.
                if (seat.isMute()) {
                    soundWave.setVisibility(INVISIBLE);
                    statusText.setVisibility(VISIBLE);
                } else {
                    soundWave.setVisibility(VISIBLE);
                    statusText.setVisibility(INVISIBLE);
                }

                genderText.setSelected(seat.getGender() == 0);
            }
        } else {
            // This path is the only one that resets dressUrl and the game views; nothing in this
            // file sets dressUrl to another value.
            dressUrl = "";
            stateIcon.setVisibility(GONE);
            captainIcon.setVisibility(GONE);
            stateDescText.setVisibility(GONE);
            totalScoreText.setVisibility(GONE);
            soundWave.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPositionText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nicknameText.setVisibility(INVISIBLE);
            nicknameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            // Example: after setMicRoleBoss(8), micRole and bossRole are both 8, so this seat
            // shows the boss icon while empty.
            if (micRole == bossRole) {
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            } else {
                micIcon.setImageResource(R.drawable.chatting_mic_default);
            }

            charmText.setText("0");
            charmLayout.setVisibility(INVISIBLE);

        }
        // Set after the empty, charm-only and full paths. After an empty update, the next check
        // compares with that empty or null seat.
        previousSeat = seat;
    }

}
