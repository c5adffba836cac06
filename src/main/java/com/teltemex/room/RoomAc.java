/*
 * Hosts a live room as a single-page pager whose one fragment is chosen by the room's category.
 * Room data lives in the RoomManager singleton. When it already holds room info the fragment is
 * built at once; otherwise the room detail is fetched by id and the page is rebuilt on success.
 * One RoomEventListener, created in initView before the first build, is handed to every fragment
 * and routes close, gift, notice, entry and red-packet events to dialogs, room switching and the
 * gift animation view. A muted looping video plays the dynamic background, and finish clears
 * shared listeners and fragment state.
 */
package com.teltemex.room;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.RoomExRedPackDetailBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftMsgBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_gift.GiftDialogListener;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_gift.fragment.ChatRoomGiftDialog;
import com.teltemex.module_base.base_gift.widget.ChatRoomGiftAnimView;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.LeaveRoomCallback;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.callback.EventCallback;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.listener.RoomActions;
import com.teltemex.room.roomtype.BaseRoomFragment;
import com.teltemex.room.roomtype.GameRoomFragment;
import com.teltemex.room.roomtype.GrounpBlindRoomFragment;
import com.teltemex.room.roomtype.PKRoomFragment;
import com.teltemex.room.roomtype.PartyRoomFragment;
import com.teltemex.room.roomtype.PersonBlindRoomFragment;
import com.teltemex.room.roomtype.PersonRoomFragment;
import com.teltemex.room.roomtype.RadioRoomFragment;
import com.teltemex.room.ui.dialog.CloseRoomDialog;
import com.teltemex.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/module_room/Room")
public class RoomAc extends BaseAc {

    /**
     * Pager that shows the room fragment; the adapter rebuilds its page whenever
     * groupRoomFragments changes and notifyDataSetChanged is called.
     */
    private NoScrollViewPager vpRoomContent;
    private RoomFragmentAdapter mRoomFragmentAdapter;
    /**
     * Backing list shared by reference with the adapter; the build paths in refreshFragments and
     * loadRoomDetail clear it and add one fragment, so the pager normally shows a single page.
     */
    private List<Fragment> groupRoomFragments;


    /**
     * Background video, made visible only when the room info carries a non-empty dynamic
     * background URL.
     */
    VideoView videoView;
    private ImageView ivChatBg;
    private ChatRoomGiftAnimView giftView;

    /**
     * Room to display; written by the ARouter injector and read again from the intent in initView
     * and onNewIntent. getStringExtra yields null when the extra is absent, and loadRoomDetail
     * treats null like empty and skips the request.
     */
    public String roomId = "";

    private CloseRoomDialog roomLeaveDialog;
    /**
     * Latest fragment built by createFragment; finish resets its room state.
     */
    private BaseRoomFragment currentRoomFragment;
    /**
     * Single listener given to every room fragment; it must exist before refreshFragments runs,
     * since each build attaches it to the new fragment.
     */
    private RoomEventListener roomEventListener;

    @Override
    public int getLayoutId() {
        return R.layout.room_activity_room;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        NetLogger.log("initViews");
        roomId = getIntent().getStringExtra("roomId");
        // Keeps the display on for as long as this window shows the room.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomManager.getInstance().notifyInRoom();

        vpRoomContent = findViewById(R.id.view_pager);
        videoView = findViewById(R.id.player);
        ivChatBg = findViewById(R.id.chat_bg);
        giftView = findViewById(R.id.giftView);

        // Restarting on completion makes the background video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Zero volume on both channels, so the background video plays silently.
                mp.setVolume(0f, 0f);
                NetLogger.log("video onPrepared");
            }
        });

        roomEventListener = new RoomEventListener() {
            @Override
            public void onCloseClick() {
                // Drops the tap when ClickUtil reports a fast click.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The close dialog is created once and reused; its action listener is replaced
                // each time it opens.
                if (roomLeaveDialog == null) {
                    roomLeaveDialog = new CloseRoomDialog();
                }
                roomLeaveDialog.setRoomActionListener(new RoomActions() {
                    @Override
                    public void closeRoom() {
                        // Leaves through RoomManager and finishes only inside the success
                        // callback.
                        RoomManager.getInstance().leaveRoom(RoomAc.this, roomId, new LeaveRoomCallback() {
                            @Override
                            public void onLeveaSuccess() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void minimizeRoom() {
                        // Minimizing only finishes the screen; leaveRoom is not called, and finish
                        // itself calls RoomManager.notifyMinWindow.
                        finish();
                    }

                    @Override
                    public void enterRoom(String roomId) {
                        // Switches to another room; only onComplete acts, closing this screen,
                        // while the other outcomes do nothing here.
                        RoomManager.getInstance().joinRoomWithCallback(RoomAc.this, roomId, new EventCallback() {
                            @Override
                            public void onComplete() {
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });
                roomLeaveDialog.showDialog(getSupportFragmentManager());


            }

            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onGiftClick() {
                // A new gift dialog is made on each tap; recharging routes to the pay screen with
                // "room_gift" as its argument.
                ChatRoomGiftDialog giftDialog = new ChatRoomGiftDialog();
                giftDialog.setListener(new GiftDialogListener() {
                    @Override
                    public void onRechargeClick() {
                        RouteNavigator.goPay("room_gift");
                    }

                    @Override
                    public void onGiftSelected(GiftItemBean giftBean) {

                    }
                });
                giftDialog.showDialog(getSupportFragmentManager());
            }

            @Override
            public void onGiftAnim(GiftAnimBean anim) {
                // Copies the animation event into a GiftMsgBean for the gift message queue; the
                // recipient id arrives as a string and is parsed to an int here.
                GiftMsgBean msgBean = new GiftMsgBean();
                msgBean.setGiftId(anim.getGiftId());
                msgBean.setGiftNum(anim.getGiftNumber());
                msgBean.setGiftIcon(anim.getIconUrl());
                msgBean.setAvter(anim.getAvatar());
                msgBean.setNickname(anim.getNickname());
                msgBean.setToUserName(anim.getToNickname());
                msgBean.setToUserId(Integer.parseInt(anim.getToUserId()));
                giftView.enqueueGiftMsg(msgBean);
                // The message is always queued, the full animation only when the event asks for
                // it.
                if (anim.isNeedAnim()) {
                    giftView.enqueueGiftAnim(anim);
                }
            }

            @Override
            public void onTopNotify(TopNotifyBean notify) {
                // Type 6 goes to the express queue, type 9 to the red-packet queue, and every
                // other type to the generic top notice queue.
                if (notify.getType() == 6) {
                    giftView.enqueueTopExpress(notify);
                } else if (notify.getType() == 9) {
                    giftView.enqueueTopRedPack(notify);
                } else {
                    giftView.enqueueTopNotify(notify);
                }
            }

            @Override
            public void onEnterRoom(EnterRoomBean enterBean) {
                giftView.enqueueEnterRoom(enterBean);
            }

            @Override
            public void onRedPacket(RoomRedpacketBean redpacket) {
                // The event's payload is not read; the whole list of live red packets is fetched
                // again.
                loadRedPackets();
            }
        };

        giftView.setOnTopNotifyClick(new TopNotifyClickListener() {
            @Override
            public void onTopNotifyClick(String roomId) {
                // Tapping a notice for the room already open only shows a toast; any other room id
                // is joined, and this screen finishes when the join completes.
                if (roomId.equals(RoomManager.getInstance().getCurrentRoomId())) {
                    ToastUtil.show(RoomAc.this, "");
                    return;
                }

                RoomManager.getInstance().joinRoomWithCallback(RoomAc.this, roomId, new EventCallback() {
                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });

        setStatusBarDark(false);
        // The list must exist before refreshFragments, which clears it first.
        groupRoomFragments = new ArrayList<>();
        refreshFragments();

        mRoomFragmentAdapter = new RoomFragmentAdapter(getSupportFragmentManager(), groupRoomFragments);
        vpRoomContent.setAdapter(mRoomFragmentAdapter);

        // Observing with the activity as lifecycle owner ties this bus subscription to the screen.
        LiveDataBus.getInstance().with("LiveDataBus_ROOM_TYPE_CHANGE", Integer.class).observe(this, integer -> RoomAc.this.onRoomTypeChanged(integer));

        // Fetches the red packets already live in the room when the screen opens.
        loadRedPackets();
    }

    /**
     * Ignores the posted value and reloads the detail for the current roomId, which rebuilds the
     * fragment for the new category.
     */
    private void onRoomTypeChanged(Integer integer) {
        loadRoomDetail(roomId);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NetLogger.log("onNewIntent");
        RoomManager.getInstance().notifyInRoom();
        // Storing the new intent first makes the following getIntent read the new roomId rather
        // than the old one.
        setIntent(intent);
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
        }
        NetLogger.log("onNewIntent roomId: " + roomId);
        // Rebuilds the page for the new room from RoomManager's current room info, or fetches it
        // when none is held.
        refreshFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts or resumes the background video each time the screen comes to the foreground.
        videoView.start();
        // Clears ImChatManager's pending-entry flag once the room screen is in the foreground.
        ImChatManager.getInstance().setEnterPending(false);
    }

    /**
     * Maps a category to its fragment class: 0 PersonRoomFragment, 2 GrounpBlindRoomFragment, 3
     * RadioRoomFragment, 4 PersonBlindRoomFragment, 5 GameRoomFragment, 6 PKRoomFragment; any
     * other value, such as 1 or 7, falls back to PartyRoomFragment. Category 5 also reads the game
     * id from RoomManager's room info, so that info must be set first.
     */
    private BaseRoomFragment createFragment(int category) {

        BaseRoomFragment f;
        if (category == 2) {
            f = GrounpBlindRoomFragment.newInstance(roomId);
        } else if (category == 3) {
            f = RadioRoomFragment.newInstance(roomId);
        } else if (category == 0) {
            f = PersonRoomFragment.newInstance(roomId);
        } else if (category == 4) {
            f = PersonBlindRoomFragment.newInstance(roomId);
        } else if (category == 5) {
            f = GameRoomFragment.newInstance(roomId, RoomManager.getInstance().getRoomInfo().getGameId());
        } else if (category == 6) {
            f = PKRoomFragment.newInstance(roomId);
        } else {
            f = PartyRoomFragment.newInstance(roomId);
        }

        return f;

    }

    /**
     * Rebuilds the page from cached room info when RoomManager holds it; otherwise it asks the
     * server and lets loadRoomDetail rebuild on success. In both cases the adapter is created on
     * first use or told to refresh, and because getItemPosition returns POSITION_NONE the old page
     * is recreated rather than kept.
     */
    private void refreshFragments() {
        NetLogger.log("refreshFragment");
        groupRoomFragments.clear();

        if (RoomManager.getInstance().getRoomInfo() != null) {
            int category = RoomManager.getInstance().getRoomInfo().getCategory();
            currentRoomFragment = createFragment(category);
            currentRoomFragment.setRoomListener(roomEventListener);
            groupRoomFragments.add(currentRoomFragment);
            // An offscreen limit equal to the list size keeps every page alive; with one fragment
            // the limit is 1.
            vpRoomContent.setOffscreenPageLimit(groupRoomFragments.size());

            // An empty or missing dynamic background leaves the video view's visibility as it was;
            // otherwise its URL is parsed and loaded.
            if (!TextUtils.isEmpty(RoomManager.getInstance().getRoomInfo().getDynamicBackground())) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(RoomManager.getInstance().getRoomInfo().getDynamicBackground()));
            }
        } else {
            loadRoomDetail(roomId);
        }
        if (mRoomFragmentAdapter == null) {
            mRoomFragmentAdapter = new RoomFragmentAdapter(getSupportFragmentManager(), groupRoomFragments);
            vpRoomContent.setAdapter(mRoomFragmentAdapter);
        } else {
            mRoomFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then calls RoomManager.notifyMinWindow.
        super.onBackPressed();
        RoomManager.getInstance().notifyMinWindow();
    }

    @Override
    public void finish() {
        // Minimize, leave and room switch all end by calling finish. The gift view's queues are
        // cleared, RoomManager is notified of the minimized window, and its message and dating
        // listeners are dropped.
        super.finish();
        giftView.clearAll();
        RoomManager.getInstance().notifyMinWindow();
        RoomManager.getInstance().clearMessageListener();
        RoomManager.getInstance().clearDatingListener();

        // The fragment is still null if no build has happened yet, for example while the first
        // detail request has not returned.
        if (currentRoomFragment != null) {
            currentRoomFragment.resetRoomState();
        }
    }

    /**
     * Fetches room detail by id, stores it in RoomManager, then replaces the list with one
     * fragment for the returned category. An empty or null id returns without a request. Unlike
     * refreshFragments, it does not set up the video background.
     */
    private void loadRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        NetLogger.log("getRoomDetail : " + roomId);

        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", roomId);

        ApiProvider.roomApi()
                .getRoomDetail(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> data) {

                        // Room info must be stored before createFragment, which reads it for the
                        // game id of category 5.
                        RoomManager.getInstance().setRoomInfo(data.getData());

                        groupRoomFragments.clear();
                        int category = RoomManager.getInstance().getRoomInfo().getCategory();
                        currentRoomFragment = createFragment(category);
                        currentRoomFragment.setRoomListener(roomEventListener);
                        groupRoomFragments.add(currentRoomFragment);
                        vpRoomContent.setOffscreenPageLimit(groupRoomFragments.size());
                        if (mRoomFragmentAdapter == null) {
                            mRoomFragmentAdapter = new RoomFragmentAdapter(getSupportFragmentManager(), groupRoomFragments);
                            vpRoomContent.setAdapter(mRoomFragmentAdapter);
                        } else {
                            mRoomFragmentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    /**
     * Works like loadRoomDetail but shows a loading indicator, which onFinish hides again. On
     * success the new fragment is appended without clearing the list and a fresh adapter is
     * installed, so the pager is rebuilt from the whole list.
     */
    private void loadChangedRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        showLoading();
        NetLogger.log("getChangeRoomDetail : " + roomId);

        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", roomId);

        ApiProvider.roomApi()
                .getRoomDetail(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomInfo>>() {

                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> data) {
                        NetLogger.log("onSuccess : " + roomId);


                        RoomManager.getInstance().setRoomInfo(data.getData());
                        int category = RoomManager.getInstance().getRoomInfo().getCategory();
                        currentRoomFragment = createFragment(category);
                        currentRoomFragment.setRoomListener(roomEventListener);
                        groupRoomFragments.add(currentRoomFragment);
                        vpRoomContent.setOffscreenPageLimit(groupRoomFragments.size());

                        mRoomFragmentAdapter = new RoomFragmentAdapter(getSupportFragmentManager(), groupRoomFragments);
                        vpRoomContent.setAdapter(mRoomFragmentAdapter);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        RoomAc.this.hideLoading();
                    }
                }));
    }

    private void loadRedPackets() {

        if (RoomManager.getInstance() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // Uses RoomManager's current room id rather than this activity's roomId field.
        map.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        ApiProvider.roomApi()
                .getRoomExistPackage(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomExRedPackDetailBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<RoomExRedPackDetailBean> data) {

                        // Room-level packets and the packets announced to everyone are handed to
                        // the gift view as two separate lists.
                        giftView.showRedPack(data.getData().getRoomRedPackageList());
                        giftView.showRedPackFull(data.getData().getNotifyAllRedPackageList());
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                }));
    }
}
