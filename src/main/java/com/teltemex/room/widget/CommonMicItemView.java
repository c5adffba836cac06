/*
 * Renders one mic seat of a voice room as an empty slot, a locked slot or an occupant with avatar,
 * nickname, charm value, mute state and an optional SVGA frame animation. The role setters fix the
 * seat's labels and micRole, which the empty path compares with bossRole to pick its icon, so they
 * belong before the first updateSeat. updateSeat compares each new SeatListBean with previousSeat
 * to skip the update, refresh only the charm text or redraw everything. Tapping the charm area
 * opens the room's charm list for the seated user. A separate countdown badge is driven by
 * setCountDowntime and then repeated tickCountDown calls.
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
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.AvatarUtils;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.waveview.SoundWaveView;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.room.R;
import com.teltemex.room.activity.CharmValueListDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CommonMicItemView extends ConstraintLayout {

    private ImageView micIcon;
    private TextView nicknameText;
    private TextView statusText;
    private SoundWaveView soundWave;
    private ImageView emojiIcon;
    private TextView defaultPositionText;
    private TextView genderText;
    private LinearLayout charmLayout;
    private TextView countDownText;
    private TextView charmText;
    private SVGAImageView svgaView;
    private SVGAParser svgaParser;

    // 老板麦， 主麦，房间麦计数
    private int micRole;
    /**
     * Boss seat index, 9 until setMicRoleBoss stores its own index. The empty path in updateSeat
     * shows the boss icon whenever micRole equals this value.
     */
    private int bossRole = 9;

    /**
     * Remaining count shown by tickCountDown. At 0 the badge is hidden on the next tick.
     */
    private int countDown = 0;
    // 当前麦已经加载的头像框
    String dressUrl = "";

    /**
     * Baseline for the unchanged and charm-only checks. It is null before the first update and
     * after a lock, and it becomes null when an empty update passes null.
     */
    SeatListBean previousSeat;

    public CommonMicItemView(Context context) {
        super(context);
        // Stored before initViews because that method inflates with this field.
        this.context = context;
        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private Context context;

    /**
     * Seat whose user the charm tap looks up. It is set for locked and occupied seats and is not
     * cleared when the seat empties; charmLayout is hidden in that case instead.
     */
    private SeatListBean currentSeat;

    private void initViews() {
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_item_view, this, true);
        countDownText = view.findViewById(R.id.tvCountDown);
        soundWave = view.findViewById(R.id.item_mic_water);
        genderText = view.findViewById(R.id.tvGenderPositon);
        defaultPositionText = view.findViewById(R.id.tv_default_position);
        micIcon = view.findViewById(R.id.item_mic_icon);
        nicknameText = view.findViewById(R.id.item_mic_text);
        charmLayout = view.findViewById(R.id.item_mic_charm_layout);
        charmText = view.findViewById(R.id.item_mic_charm_tv);
        statusText = view.findViewById(R.id.item_mic_status);
        emojiIcon = view.findViewById(R.id.item_emoji_icon);
        svgaView = view.findViewById(R.id.item_mic_seat_svga);
        soundWave.setDuration(1000);
        soundWave.setSpeed(600);
        soundWave.setColor(Color.parseColor("#FBD5FF"));
        soundWave.setInterpolator(new LinearOutSlowInInterpolator());
        soundWave.setInitialRadius(5);

        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The tap does nothing unless a room is current and the seat holds a user id.
                // isFastClick drops rapid repeats, and only an AppCompatActivity supplies the
                // fragment manager the dialog is shown with.
                if (!TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId()) && currentSeat != null && !currentSeat.getUserId().isEmpty()) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (getContext() instanceof AppCompatActivity) {
                        CharmValueListDialog dialog = new CharmValueListDialog();//获取当前房间的所有用户魅力值
                        // The dialog is shown first, then given the room id and the seated user's
                        // id.
                        dialog.showDialog(((AppCompatActivity) getContext()).getSupportFragmentManager());
                        dialog.loadCharmList(RoomManager.getInstance().getCurrentRoomId(), currentSeat.getUserId());
                    }
                }
            }
        });
    }

    public void setEmojiIcon(String emojiPath) {
        // The emoji stays visible until updateSeat takes the empty or locked path; a full refresh
        // does not hide it.
        emojiIcon.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadImage(emojiIcon, emojiPath);
    }

    public void startSoundWave() {
        // stopSoundWave only stops the animation. Visibility is otherwise set by updateSeat from
        // the mute flag.
        soundWave.setVisibility(VISIBLE);
        soundWave.start();
    }

    public void setCountDowntime(int countDowntime) {
        this.countDown = countDowntime;
    }

    /**
     * Each call decrements the count and shows the new value, and hides the badge once the count
     * is already 0. Example: after setCountDowntime(2), ticks show 1, then 0, then hide it.
     */
    public void tickCountDown() {
        if (countDown == 0) {
            countDownText.setVisibility(GONE);
            return;
        }
        countDown--;
        countDownText.setVisibility(VISIBLE);
        countDownText.setText(String.valueOf(countDown));
    }

    public void stopSoundWave() {
        soundWave.stop();
    }

    /**
     * Host and manager seats hide the number badge here, but a full refresh in updateSeat makes
     * genderText visible again with this label.
     */
    public void setMicRoleHost(int index) {
        micRole = index;
        genderText.setText("房主");
        defaultPositionText.setText("房主麦");
        genderText.setVisibility(GONE);
    }

    public void setMicRoleManager(int index) {
        micRole = index;
        genderText.setText("主持");
        defaultPositionText.setText("主持麦");
        genderText.setVisibility(GONE);
    }

    /**
     * Stores the index in both bossRole and micRole, so the empty path keeps the boss icon, and
     * shows that icon right away.
     */
    public void setMicRoleBoss(int index) {
        bossRole = index;
        micRole = index;
        defaultPositionText.setTextColor(Color.parseColor("#FFDC46"));
        defaultPositionText.setText("老板麦");
        genderText.setText(index + "");
        micIcon.setImageResource(R.drawable.icoc_room_mic_8);
    }

    public void setMicRoleCommon(int index) {
        micRole = index;
        defaultPositionText.setText(index + "号麦");
        genderText.setText(index + "");
        genderText.setVisibility(VISIBLE);
    }

    public void updateSeat(SeatListBean seat) {
        // A null seat or a blank user id on an unlocked seat means the seat is empty. dressUrl is
        // reset so the next occupant's frame is treated as new.
        if (seat == null || (!seat.isLocked() && TextUtils.isEmpty(seat.getUserId()))) {
            dressUrl = "";
            svgaView.setVisibility(INVISIBLE);
            soundWave.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPositionText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nicknameText.setVisibility(INVISIBLE);
            nicknameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            if (micRole == bossRole) {
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            }else {

                micIcon.setImageResource(R.drawable.chatting_mic_default);
            }
            charmText.setText("0");
            charmLayout.setVisibility(INVISIBLE);
        } else {
            currentSeat = seat;
            // This clears previousSeat before returning, so the next update after the lock
            // always does a full refresh.
            if (seat.isLocked()) { //  需要清空svga
                svgaView.setVisibility(INVISIBLE);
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
            } else if (seat.isEqule(previousSeat)) {//完全一致，直接跳过
                NetLogger.log(seat.getNickname() + " 未刷新");
                return;
            }else if (seat.isOnlyCharmValueChange(previousSeat)) {
                NetLogger.log(seat.getNickname() + " 魅力值改变：" + AvatarUtils.formatNumber(seat.getCharmValue()));
                charmText.setText(AvatarUtils.formatNumber(seat.getCharmValue()));
            }else {
                NetLogger.log(seat.getNickname() + " 正常刷新麦序");
                charmText.setText(AvatarUtils.formatNumber(seat.getCharmValue()));
                ImageLoader.getInstance().loadAvatar(micIcon, seat.getAvatar());
                genderText.setVisibility(VISIBLE);
                charmLayout.setVisibility(VISIBLE);
                nicknameText.setVisibility(VISIBLE);
                defaultPositionText.setVisibility(INVISIBLE);
                nicknameText.setText(seat.getNickname());
                // Muted seats hide the wave and show the status text. Unmuted seats show the wave,
                // but it animates only after startSoundWave.
                if (seat.isMute()) {
                    soundWave.setVisibility(INVISIBLE);
                    statusText.setVisibility(VISIBLE);
                } else {
                    soundWave.setVisibility(VISIBLE);
                    statusText.setVisibility(INVISIBLE);
                }
                genderText.setSelected(seat.getGender() == 0);


                //svga
                if (AppConfig.isAvatarHfAnim()) {

                    // When AppConfig.isAvatarHfAnim() is off, the SVGA view keeps whatever
                    // visibility it already had.
                    if (TextUtils.isEmpty(seat.getHf())) {
                        svgaView.setVisibility(INVISIBLE);
                    } else {
                        NetLogger.log(seat.getNickname() + "刷新头像");
                        // The full URL is the configured prefix plus hf, and only names ending in
                        // .svga are played. Example: an hf of a.svga plays, while a.png hides the
                        // view.
                        dressUrl = UserManager.getInstance().getConfig().getDressUrlPrefix() + seat.getHf();
                        if (dressUrl.endsWith(".svga")) {
                            svgaView.setVisibility(VISIBLE);
                            loadSvga(dressUrl);
                        } else {
                            svgaView.setVisibility(INVISIBLE);
                        }
                    }
                }
            }
        }
        // Reached by the empty, charm-only and full paths; the locked and unchanged paths return
        // earlier.
        previousSeat = seat;
    }

    private void loadSvga(String svga) {
        svgaView.setVisibility(VISIBLE);
        //开源svga
        if (svgaParser == null)
            svgaParser = new SVGAParser(getContext());
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {
            }
        });
        try {
            // The drawable is set and started only in the completion callback, built with an empty
            // SVGADynamicEntity. onError does nothing, so a failed decode leaves the view as it
            // was.
            svgaParser.decodeFromURL(new URL(svga), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity g = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, g);

                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, CommonMicItemView::ignoreList);
        } catch (MalformedURLException e) {
            // new URL throws when dressUrl has no recognised protocol. The error is printed and
            // nothing is played.
            e.printStackTrace();
        }

    }

    /**
     * No-op. It is used only as the third argument of svgaParser.decodeFromURL.
     */
    private static void ignoreList(List list) {

    }

}
