/*
 * Renders one mic seat of a group room as a layout that switches between empty, locked and
 * occupied looks, and also drives a countdown badge, an emoji, a sound-wave ring and a selection
 * tick. bindSeat keeps the last processed seat in lastSeat, so a repeated update or one that only
 * changes the charm value skips the avatar reload and the frame animation. A setMicRole call
 * labels the seat once, and bindSeat then shows or hides those labels for each state. Tapping the
 * tick reports micRole and the bound seat to an OnMicItemActionListener, and tapping the charm
 * area opens a charm list dialog for the seated user.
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
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_base.widget.waveview.SoundWaveView;
import com.teltemex.room.R;
import com.teltemex.room.activity.CharmValueListDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class GrounpBlindMicItemView extends ConstraintLayout {
    private ImageView micIcon;
    private ImageView emojiIcon;
    private TextView nicknameText;
    private SoundWaveView soundWaveView;
    private TextView statusText;
    private TextView charmText;
    private LinearLayout charmLayout;
    private ImageView selectedIcon;
    private TextView genderPositionText;//物理麦位
    private TextView defaultPositionText;//默认值（身份）麦位
    private SVGAImageView seatSvgaView;
    private SVGAParser svgaDrawer;
    /**
     * Seat number reported through onSelected. Only setMicRoleCommon assigns it, so host and
     * manager seats report 0 unless that method ran first.
     */
    private int micRole;
    private TextView countDownText;
    /**
     * Remaining countdown steps: setCountDowntime sets it and each tickCountDown call lowers it by
     * one.
     */
    private int countDown = 0;
    /**
     * Full address of the avatar frame last built in bindSeat; the empty-seat path resets it to
     * the empty string.
     */
    String url = "";
    private Context context;
    /**
     * Seat that the next bindSeat call compares against. It is null after a locked bind, and it
     * keeps its old value when an update is skipped as unchanged.
     */
    SeatListBean lastSeat;
    /**
     * Set at the start of every bindSeat call, before any early return, so even a skipped update
     * changes what the tick, the charm click and getCurSeatListBean see.
     */
    SeatListBean curSeat;

    public SeatListBean getCurSeatListBean() {
        return curSeat;
    }

    private OnMicItemActionListener itemActionListener;

    public void setOnGrounpBlindMicItemView(OnMicItemActionListener va) {
        this.itemActionListener = va;
    }

    public GrounpBlindMicItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GrounpBlindMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GrounpBlindMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the seat layout into this view and looks up its children, then configures the ring
     * with duration 1000, speed 600, a light pink colour and initial radius 5 before any seat is
     * bound.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_item_view_gounp_blind, this, true);
        countDownText = view.findViewById(R.id.tvCountDown);
        soundWaveView = view.findViewById(R.id.item_mic_water);
        genderPositionText = view.findViewById(R.id.tvGenderPositon);
        defaultPositionText = view.findViewById(R.id.tv_default_position);
        micIcon = view.findViewById(R.id.item_mic_icon);
        selectedIcon = view.findViewById(R.id.ivSelected);
        nicknameText = view.findViewById(R.id.item_mic_text);
        charmLayout = view.findViewById(R.id.item_mic_charm_layout);
        charmText = view.findViewById(R.id.item_mic_charm_tv);
        statusText = view.findViewById(R.id.item_mic_status);
        emojiIcon = view.findViewById(R.id.item_emoji_icon);
        seatSvgaView = view.findViewById(R.id.item_mic_seat_svga);
        soundWaveView.setDuration(1000);
        soundWaveView.setSpeed(600);
        soundWaveView.setColor(Color.parseColor("#FBD5FF"));
        soundWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        soundWaveView.setInitialRadius(5);

        selectedIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The tick is marked selected before the listener check, so it shows as chosen
                // even when no listener is set.
                GrounpBlindMicItemView.this.selectedIcon.setSelected(true);
                if (itemActionListener != null) {
                    // Sends micRole rather than a list index, together with the most recently
                    // bound seat.
                    itemActionListener.onSelected(micRole, curSeat);
                }
            }
        });

        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                //点击魅力值查看列表
                if (!TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId())) {
                    // The dialog opens only inside a room with a non-empty id, only for a bound
                    // seat whose user id is not empty, and only when ClickUtil does not flag the
                    // tap as a fast repeat.
                    if (curSeat != null && !curSeat.getUserId().isEmpty()) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        Context ctx = getContext();
                        // The dialog needs an AppCompatActivity's fragment manager; in any other
                        // context the tap does nothing.
                        if (ctx instanceof AppCompatActivity) {
                            CharmValueListDialog dialog = new CharmValueListDialog();
                            // Shown first, then loadCharmList is given the room id and the seat's user
                            // id.
                            dialog.showDialog(((AppCompatActivity) ctx).getSupportFragmentManager());
                            dialog.loadCharmList(RoomManager.getInstance().getCurrentRoomId(), curSeat.getUserId());
                        }
                    }
                }

            }
        });
    }

    /**
     * Shows the tick for an unlocked seat whose user id differs from the logged-in user's id,
     * which includes an empty seat when that id is not empty; otherwise the tick is hidden. In
     * every case the tick is reset to unselected.
     */
    public void refreshSelection() {
        if (curSeat != null) {
            if (!curSeat.getUserId().equals(UserManager.getInstance().getUserId()) && !curSeat.isLocked()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
        setSelected(false);
    }

    /**
     * Changes only the tick's selected state; super is not called, so the layout's own selected
     * flag stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        selectedIcon.setSelected(selected);
    }

    public void hideSelected() {
        selectedIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike refreshSelection, this ignores who sits in the seat: any unlocked bound seat shows
     * the tick, and the tick is marked selected even when it stays hidden.
     */
    public void showSelected() {
        if (curSeat != null) {
            if (!curSeat.isLocked()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
        selectedIcon.setSelected(true);
    }

    public void setCountDowntime(int time) {
        this.countDown = time;
    }

    /**
     * Call once per step after setCountDowntime. The count drops before it is shown: starting from
     * 3, three ticks show 2, 1 and 0, and a fourth tick hides the badge.
     */
    public void tickCountDown() {
        if (this.countDown == 0) {
            this.countDownText.setVisibility(GONE);
        } else {
            this.countDown -= 1;
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(countDown + "");
        }
    }

    /**
     * The emoji stays visible after loading; only the empty and locked paths of bindSeat hide it
     * again.
     */
    public void showEmoji(String url) {
        emojiIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(emojiIcon, url);
    }

    public void startSoundWave() {
        soundWaveView.setVisibility(View.VISIBLE);
        soundWaveView.start();
    }

    /**
     * Stops the animation but leaves the ring visible or hidden as startSoundWave or bindSeat last
     * set it.
     */
    public void stopSoundWave() {
        soundWaveView.stop();
    }

    /**
     * pos is unused and micRole is not changed. The label goes into the number text, which is
     * hidden, and into the default-position text with 麦 appended.
     */
    public void setMicRoleHost(int pos) {
        String host = "房主";
        genderPositionText.setText(host);
        defaultPositionText.setText(host + "麦");
        genderPositionText.setVisibility(View.GONE);
    }

    /**
     * Same as setMicRoleHost but with the manager label.
     */
    public void setMicRoleManager(int pos) {
        String manager = "主持";
        genderPositionText.setText(manager);
        defaultPositionText.setText(manager + "麦");
        genderPositionText.setVisibility(View.GONE);
    }

    /**
     * For numbered seats: pos 3 gives the default text 3号麦 and the number text 3, and 3 becomes
     * the value that onSelected reports.
     */
    public void setMicRoleCommon(int pos) {
        micRole = pos;
        String num = "号麦";
        defaultPositionText.setText(pos + num);
        genderPositionText.setText(String.valueOf(pos));
        genderPositionText.setVisibility(View.VISIBLE);
    }

    /**
     * Takes one of five paths: empty, locked, unchanged compared with lastSeat (isEqule),
     * charm-only change, or full redraw. lastSeat is replaced at the end on every path except the
     * locked and unchanged ones.
     */
    public void bindSeat(SeatListBean seatListBean) {
        curSeat = seatListBean;
        // A locked seat with no user goes on to the lock branch below.
        if (seatListBean == null || (!seatListBean.isLocked() && TextUtils.isEmpty(seatListBean.getUserId()))) {
            //空麦
            url = "";
            // A null seat, or an unlocked seat without a user, hides everything except the
            // default-position text and resets the charm to 0. This path falls through, so the
            // seat, possibly null, is stored as lastSeat.
            seatSvgaView.setVisibility(View.INVISIBLE);
            soundWaveView.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            defaultPositionText.setVisibility(View.VISIBLE);
            genderPositionText.setVisibility(View.INVISIBLE);
            nicknameText.setVisibility(View.INVISIBLE);
            nicknameText.setText("");
            emojiIcon.setVisibility(View.INVISIBLE);
            micIcon.setImageResource(R.drawable.chatting_mic_default);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);
        } else if (seatListBean.isLocked()) {
            //麦位锁住
            seatSvgaView.setVisibility(View.INVISIBLE);
            soundWaveView.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            defaultPositionText.setVisibility(View.VISIBLE);
            genderPositionText.setVisibility(View.INVISIBLE);
            nicknameText.setVisibility(View.INVISIBLE);
            nicknameText.setText("");
            emojiIcon.setVisibility(View.INVISIBLE);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);
            // The lock icon replaces the avatar whether or not a user sits in the seat; unlike the
            // empty path, url keeps its old value.
            micIcon.setImageResource(R.drawable.room_icon_mic_lock);
            // Clears lastSeat before returning, so the next bind is not compared with a seat
            // bound before this one.
            lastSeat = null;
            return;
        } else if (seatListBean.isEqule(lastSeat)) {
            //麦列表被更新多余的更新
            NetLogger.log(seatListBean.getNickname() + " 未刷新");
            // Nothing is redrawn and lastSeat keeps the earlier object, although curSeat already
            // points at the new one.
            return;
        } else if (seatListBean.isOnlyCharmValueChange(lastSeat)) {
            //麦列表被更新，只有魅力值改变
            NetLogger.log(seatListBean.getNickname() + " 魅力值改变：" + IdUtils.formatNumber(seatListBean.getCharmValue()));
            // Only the charm text is rewritten; avatar, frame and visibility stay as the last full
            // redraw left them.
            charmText.setText(IdUtils.formatNumber(seatListBean.getCharmValue()));
        } else {
            //普通麦位数据刷新
            NetLogger.log(seatListBean.getNickname() + " 正常刷新麦序");
            // Reloads the avatar and switches to the occupied look. The number text is made
            // visible here even for host and manager seats, where setMicRole had hidden it.
            charmText.setText(IdUtils.formatNumber(seatListBean.getCharmValue()));
            ImageLoader.getInstance().loadAvatar(micIcon, seatListBean.getAvatar());
            genderPositionText.setVisibility(View.VISIBLE);
            charmLayout.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.VISIBLE);
            defaultPositionText.setVisibility(View.INVISIBLE);

            nicknameText.setText(seatListBean.getNickname());
            // A muted seat shows the status text in place of the sound-wave ring.
            if (seatListBean.isMute()) {
                soundWaveView.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
            } else {
                soundWaveView.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
            }

            // The number text is selected exactly when getGender() returns 0.
            genderPositionText.setSelected(seatListBean.getGender() == 0);

            //头像挂件
            if (AppConfig.isAvatarHfAnim()) {
                // When the config flag is off, the frame view keeps its previous visibility. When
                // it is on, the getHf path is appended to the dress URL prefix and played only if
                // the result ends in .svga; a path with any other ending, or no path, hides the
                // frame.
                if (!TextUtils.isEmpty(seatListBean.getHf())) {
                    NetLogger.log(seatListBean.getNickname() + "刷新头像");
                    url = UserManager.getInstance().getConfigInfo().getDressUrlPrefix() + seatListBean.getHf();
                    if (url.endsWith(".svga")) {
                        seatSvgaView.setVisibility(View.VISIBLE);
                        playSvga(url);
                    } else {
                        seatSvgaView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    seatSvgaView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Reached by the empty, charm-only and full-redraw paths, so the next bind compares
        // against this seat.
        lastSeat = seatListBean;
    }

    /**
     * Creates the parser on first use and reuses it after that, and installs a callback whose
     * methods do nothing. On a successful decode, the movie is wrapped in a drawable with an empty
     * dynamic entity and started; on an error, the view keeps what it showed before.
     */
    private void playSvga(String url) {
        seatSvgaView.setVisibility(View.VISIBLE);
        if (svgaDrawer == null) {
            svgaDrawer = new SVGAParser(getContext());
        }
        seatSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        try {
            svgaDrawer.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    seatSvgaView.setImageDrawable(drawable);
                    seatSvgaView.startAnimation();
                }
            }, list -> onSvgaParsed(list));
        } catch (MalformedURLException e) {
            // A malformed address is only printed, and the frame view stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Receives the list from the third argument of decodeFromURL and does nothing with it.
     */
    private static void onSvgaParsed(List list) {
    }

    /**
     * Called when the selection tick is tapped, with the number set by setMicRoleCommon and the
     * bound seat.
     */
    public interface OnMicItemActionListener {
        void onSelected(int pos, SeatListBean seatInfoBean);
    }

}
