/*
 * Keeps one process-wide voice-room session: the current room id and RoomInfo, the public chat
 * message list, and a single RtcEngine for audio. Building the singleton registers a NetEase
 * chat-room receive observer and creates the engine, so both live as long as the instance. Joining
 * runs a server request, then joinChannel (IM chat room plus RTC channel), then navigation to the
 * room screen; leaving resets RTC and the room fields. Incoming chat-room messages are parsed on
 * the observer's thread, appended to messageList and copied into RoomInfo, and listener calls are
 * posted to the UI thread.
 */
package com.teltemex.module_base.room;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.RoomCallback;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.BaseMsgBean;
import com.teltemex.module_base.base_api.res_data.CheckRoomBean;
import com.teltemex.module_base.base_api.res_data.DatingFailBean;
import com.teltemex.module_base.base_api.res_data.DatingRoomStepBean;
import com.teltemex.module_base.base_api.res_data.DatingSelectBean;
import com.teltemex.module_base.base_api.res_data.DatingSelectRingBean;
import com.teltemex.module_base.base_api.res_data.DatingSucBean;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_api.res_data.EmojiTyMsgBean;
import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.InviteBean;
import com.teltemex.module_base.base_api.res_data.LotteryRewardMsgBean;
import com.teltemex.module_base.base_api.res_data.MSGOneKeySendBean;
import com.teltemex.module_base.base_api.res_data.MakeFreindMsgBean;
import com.teltemex.module_base.base_api.res_data.MsgPkReslutBean;
import com.teltemex.module_base.base_api.res_data.MsgPkValueListBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RedpacketTyMsgBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.RoomInfoSyncBean;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.TyMsgBean;
import com.teltemex.module_base.base_api.res_data.gift.FullGiftBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.LoadingDialog;
import com.teltemex.module_base.base_dialog.PasswordDialog;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_im.msg.chatroom.helper.ChatRoomMsgUtil;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_util.SharedPrefsUtils;
import com.teltemex.module_base.base_util.ThreadUtils;
import com.teltemex.module_base.callback.EventCallback;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.api2.ApiResultCallback;
import com.teltemex.module_network.api2.NetHelperObserver;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only getInstance hands out the object, so every screen shares the same listeners, roomInfo and
 * messageList; whatever one screen sets is seen by the others.
 */
public class RoomManager {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_JOINING = 1;
    public static final int STATUS_JOINED = 2;

    /**
     * SharedPreferences keys under which setRecordVolume and setMusicVolume store the last value;
     * the matching getters fall back to 100 when a key is absent.
     */
    public static final String RECORD_VOLUME_KEY = "config_record_volume";
    public static final String MUSIC_VOLUME_KEY = "config_music_volume";
    /**
     * Only a flag. switchClientRole keeps it in step with the local audio it enables or disables,
     * while setMicOpen changes the flag without touching the engine.
     */
    private boolean micOpen;
    /**
     * Single listener slot, fed by the RTC volume callback and by setRecordVolume; setting a new
     * one replaces the previous listener.
     */
    private RoomCallback volumeListener;
    /**
     * Mirrors the last value given to setRemoteMuted; writing the field directly does not mute or
     * unmute anything in the engine.
     */
    public boolean isRemoteMuted;//远程静音

    //消息列表
    private List<TyMsgBean> messageList = new ArrayList<>();

    /**
     * One parser shared by all observer branches; TypeToken is used so generic wrappers such as
     * BaseMsgBean<GiftAnimBean> keep their data type after parsing.
     */
    private Gson gson = new Gson();

    /**
     * Listeners run in registration order. ArrayList allows duplicates, so a listener added twice
     * is called twice and needs two removals.
     */
    private List<RoomStatusListener> statusListeners = new ArrayList<>();
    /**
     * Package-visible; changed only by notifyInRoom and notifyMinWindow, each time before the
     * listeners are told.
     */
    RoomStatus status = RoomStatus.status_default;

    /**
     * Returns the live backing list rather than a copy. It is filled on the IM observer thread
     * before listeners hear of each item, and doJoinRoom and reenterRoomById clear it through this
     * getter, so any caller that adds or clears changes what every screen sees.
     */
    public List<TyMsgBean> getMessageList() {
        return messageList;
    }

    public boolean isJoinDone() {
        return joinDone;
    }

    public void setJoinDone(boolean joinDone) {
        this.joinDone = joinDone;
    }

    /**
     * Becomes true when a join targets the room that is already current, and false when a join of
     * a new room succeeds; other code may also set it through setJoinDone.
     */
    private boolean joinDone;

    //注册监听
    public void addStatusListener(RoomStatusListener listener) {

        statusListeners.add(listener);
    }

    //删除监听
    public void removeStatusListener(RoomStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * One slot for the room screen; a later set replaces the earlier listener. Every posted UI
     * task re-reads this field when it runs, so after clearMessageListener any events already
     * queued are dropped instead of delivered.
     */
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void clearMessageListener() {
        this.messageListener = null;
    }

    public void setDatingListener(DatingListener datingListener) {
        this.datingListener = datingListener;
    }

    /**
     * Receives only the dating step, success, fail, ring and select-list events from the observer,
     * each on the UI thread.
     */
    private DatingListener datingListener;

    public void clearDatingListener() {
        this.datingListener = null;
    }

    /**
     * Gets FullJLReward banners when the payload asks for the top slot, and all FullGift banners,
     * in addition to the same banners going to messageListener.
     */
    private TopNotifyListener topNotifyListener;

    public void setTopNotifyListener(TopNotifyListener topNotifyListener) {
        this.topNotifyListener = topNotifyListener;
    }

    public void clearTopNotifyListener() {
        this.topNotifyListener = null;
    }

    //通知 进入房间
    public void notifyInRoom() {
        // The status is changed before the loop, so a listener reading status during its callback
        // already sees the new value.
        status = RoomStatus.status_in_Room;
        for (RoomStatusListener listener : statusListeners) {
            listener.onInRoom();
        }
    }

    //通知 进入小窗口
    public void notifyMinWindow() {
        status = RoomStatus.status_min_window;
        for (RoomStatusListener listener : statusListeners) {
            listener.onMinWindow();
        }
    }

    private MessageListener messageListener;

    /**
     * With no room loaded the user counts as a guest. Otherwise roles 0 and 1 are the non-guest
     * roles: role 2 gives true, role 1 gives false.
     */
    public boolean isGuest() {
        if (roomInfo == null) {
            return true;
        } else {
            int role = roomInfo.getRole();
            return role != 0 && role != 1;
        }
    }

    //房主
    public boolean isOwner() {
        // Only role 0 is owner and no room means false, so for role 1 both isOwner and isGuest
        // return false.
        if (roomInfo == null) {
            return false;
        } else {
            int role = roomInfo.getRole();
            return role == 0;
        }
    }

    private LoadingDialog loadingDialog;

    //单例实现
    public static RoomManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the constructor, and with
     * it observer registration and engine creation, runs lazily and once under the JVM's
     * class-initialisation lock.
     */
    private static class SingletonHolder {
        private static final RoomManager INSTANCE = new RoomManager();
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    //设置房间当前的 音量大小
    public void setVolumeListener(RoomCallback listener) {
        this.volumeListener = listener;
    }

    public void clearVolumeListener() {
        this.volumeListener = null;
    }

    /**
     * Private so getInstance is the only way in. A RuntimeException thrown by initRtc here
     * surfaces as an ExceptionInInitializerError from that first getInstance call.
     */
    private RoomManager() {
        initRtc();
    }

    //正在进入或者已经进入房间的 房间号
    private String currentRoomId = "";

    /**
     * An empty string means no room. The value is set only after a join or reopen succeeds and is
     * cleared by resetRoomState; doJoinRoom compares against it to spot a repeat join.
     */
    public String getCurrentRoomId() {
        return currentRoomId;
    }

    //房间相关信息
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Replaced as a whole on join or reopen and set to null on reset; observer branches also patch
     * fields on it (seats, dating step, PK, hot value) from the IM thread.
     */
    private RoomInfo roomInfo;

    private RtcEngine rtcEngine;

    /**
     * 新的消息 监听
     */
    Observer<List<ChatRoomMessage>> chatMessageObserver = new Observer<List<ChatRoomMessage>>() {

        // Each message may be routed twice: first, if its session id equals the current room's
        // channel id, by subtype to the room handlers; then, if it equals the app's notify
        // channel, to the server-wide handlers. The branches are separate if checks rather than
        // else-if.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage msg : messages) {
                // The room check is made per message against the current roomInfo, so with
                // roomInfo null nothing room-level is handled and messages from a channel left
                // earlier are ignored.
                if (getInstance().getRoomInfo() != null && getInstance().getRoomInfo().getChannelId().equals(msg.getSessionId())) {
                    // continue moves straight to the next message, so a subtype 0 message in the
                    // current room also skips the notify-channel checks further down.
                    if (msg.getSubtype() == 0) {
                        continue;
                    }
                    if (msg.getSubtype() == MessageType.EnterRoom.getValue()) {
                        // Stored as item type 5 right away; the entry banner and the chat entry
                        // are delivered later on the UI thread.
                        TyMsgBean enterMsg = new TyMsgBean(msg);
                        enterMsg.setItemType(5);
                        messageList.add(enterMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                // Entry-effect fields are filled only when the effect string is
                                // non-empty and not the literal text null, while the vehicle is
                                // set on its own. onEnterRoom fires only when the bean reports
                                // isShow, but onNewMessage fires for every enter message.
                                EnterRoomBean bean = new EnterRoomBean();
                                if (ChatRoomMsgUtil.getEntryEffect(msg) != null) {
                                    String entryEffect = ChatRoomMsgUtil.getEntryEffect(msg);
                                    if (!TextUtils.isEmpty(entryEffect) && !"null".equals(entryEffect)) {
                                        bean.setEntryEffect(entryEffect);
                                        bean.setContent(enterMsg.getNickName() + " 进入房间");
                                        bean.setFromAvatar(enterMsg.getAvtar());
                                        bean.setFromNickName(enterMsg.getNickName());
                                    }
                                }
                                if (ChatRoomMsgUtil.getVehicle(msg) != null) {
                                    bean.setVehicle(ChatRoomMsgUtil.getVehicle(msg));
                                }
                                if (bean.isShow()) {
                                    messageListener.onEnterRoom(bean);
                                }
                                messageListener.onNewMessage(enterMsg);
                            }
                        });

                    }
                    if (msg.getSubtype() == MessageType.Txt.getValue()) {
                        //普通消息
                        TyMsgBean normalMsg = new TyMsgBean(msg);
                        messageList.add(normalMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                messageListener.onNewMessage(normalMsg);
                            }
                        });
                    }
                    // Only a bus event under that string key is posted here; no list entry is made
                    // and no listener is called.
                    if (msg.getSubtype() == MessageType.RoomTypeChange.getValue()) {
                        //房间类型修改

                        LiveDataBus.get().with("LiveDataBus_ROOM_TYPE_CHANGE").postValue(0);
                    }
                    // Emoji text goes to the seat animation (sender id converted by IdUtils.toInt)
                    // and to the chat list in the same UI task.
                    if (msg.getSubtype() == MessageType.Emoji.getValue()) {
                        //表情消息
                        EmojiTyMsgBean emojiMessage = new EmojiTyMsgBean(msg);
                        emojiMessage.setItemType(7);
                        emojiMessage.setContent(emojiMessage.getContent());
                        messageList.add(emojiMessage);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                messageListener.onEmojiShow(IdUtils.toInt(emojiMessage.getUserId()), emojiMessage.getContent());
                                messageListener.onNewMessage(emojiMessage);
                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.System.getValue()) {
                        //系统消息
                        MakeFreindMsgBean msgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<MakeFreindMsgBean>() {
                        }.getType());
                        TyMsgBean systemMsg = new TyMsgBean(msg);
                        systemMsg.setItemType(1);
                        systemMsg.setContent(msgBean.getMsg());
                        messageList.add(systemMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onNewMessage(systemMsg);
                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.InteractionEmoji.getValue()) {
                        // This payload is read from the message content, not the attachment. The
                        // animation is sent at once with the emoji URL, while the chat entry,
                        // already stored in messageList, is delivered 2000 ms later and only if
                        // the same room is still open then.
                        EmojiItemBean emojiItemBean = gson.fromJson(msg.getContent(), new TypeToken<EmojiItemBean>() {
                        }.getType());

                        EmojiTyMsgBean emojiTyMsgBean = new EmojiTyMsgBean(msg);
                        emojiTyMsgBean.setItemType(7);
                        emojiTyMsgBean.setContent(emojiItemBean.getUrl());
                        emojiTyMsgBean.setId(emojiItemBean.getId());
                        emojiTyMsgBean.setResult(emojiItemBean.getResult());
                        messageList.add(emojiTyMsgBean);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                messageListener.onEmojiShow(IdUtils.toInt(emojiTyMsgBean.getUserId()), emojiItemBean.getUrl());

                            }
                        });
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                if (getInstance().getRoomInfo() != null && getInstance().getRoomInfo().getChannelId().equals(msg.getSessionId())) {
                                    messageListener.onNewMessage(emojiTyMsgBean);
                                }

                            }
                        }, 2000L);
                    }
                    if (msg.getSubtype() == MessageType.ONE_KEY_SEND.getValue()) {
                        // The payload object itself becomes the list entry with type 13, so
                        // MSGOneKeySendBean must be assignable to TyMsgBean. Nicknames pass
                        // through htmlText because the content carries font tags.
                        BaseMsgBean<MSGOneKeySendBean> msgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<MSGOneKeySendBean>>() {
                        }.getType());
                        MSGOneKeySendBean keySendBean = msgBean.getData();
                        keySendBean.setItemType(13);
                        keySendBean.setContent("壕无人性，一掷千金。<font color='#FFD476'>" + htmlText(keySendBean.getFromNickname()) + "</font> 送给 <font color='#FFD476'>" + htmlText(keySendBean.getToNickname()) + "</font>" + " 背包所有礼物，总价值<font color='#FFD476'> " + keySendBean.getTotalPrice() + "</font> 钻石");
                        messageList.add(keySendBean);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                messageListener.onNewMessage(keySendBean);
                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.InviteUpMic.getValue()) {
                        InviteBean inviteInfo = gson.fromJson(msg.getAttachStr(), new TypeToken<InviteBean>() {
                        }.getType());

                        // Invites are broadcast to the room; only an invite naming the logged-in
                        // user's id reaches onInvite, and invites never enter the chat list.
                        if (inviteInfo.getUserId().equals(UserManager.getInstance().getUserInfo().getUserId())) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (messageListener == null) return;
                                    messageListener.onInvite(inviteInfo);
                                }
                            });
                        }
                    }
                    if (msg.getSubtype() == MessageType.DatingStrp.getValue()) {
                        DatingRoomStepBean datingStepBean = gson.fromJson(msg.getAttachStr(), new TypeToken<DatingRoomStepBean>() {
                        }.getType());
                        // RoomInfo is updated on the IM thread before the UI callback, so a screen
                        // built later reads the same step, show id and countdown seconds.
                        if (roomInfo != null) {
                            roomInfo.setDatingStep(datingStepBean.getStep());
                            roomInfo.setDatingShowId(datingStepBean.getDatingShowId());
                            roomInfo.setNextStepSec(datingStepBean.getNextStepSec());
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (datingListener == null) return;
                                datingListener.onDatingStep(datingStepBean);

                            }
                        });
                    }
                    // The success, fail and ring dating events only forward their parsed payloads
                    // to datingListener; they change neither RoomInfo nor messageList.
                    if (msg.getSubtype() == MessageType.DatingSuc.getValue()) {
                        DatingSucBean datingSucBean = gson.fromJson(msg.getAttachStr(), new TypeToken<DatingSucBean>() {
                        }.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (datingListener == null) return;
                                datingListener.onDatingSuccess(datingSucBean.getList());

                            }
                        });


                    }
                    if (msg.getSubtype() == MessageType.DatingFail.getValue()) {
                        DatingFailBean datingFailBean = gson.fromJson(msg.getAttachStr(), new TypeToken<DatingFailBean>() {
                        }.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (datingListener == null) return;
                                datingListener.onDatingFail(datingFailBean);

                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.DatingSelectRing.getValue()) {
                        DatingSelectRingBean datingSelectRingBean = gson.fromJson(msg.getAttachStr(), new TypeToken<DatingSelectRingBean>() {
                        }.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (datingListener == null) return;
                                datingListener.onSelectRing(datingSelectRingBean.getMatchGiftList(), datingSelectRingBean.getList());

                            }
                        });

                    }
                    if (msg.getSubtype() == MessageType.DatingSelectList.getValue()) {
                        //更新选择列表
                        DatingSelectBean datingSelectBean = gson.fromJson(msg.getAttachStr(), new TypeToken<DatingSelectBean>() {
                        }.getType());
                        // The select list is stored on RoomInfo as well, replacing the previous
                        // list.
                        if (roomInfo != null) {
                            roomInfo.setDatingSelectList(datingSelectBean.getSelectList());
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (datingListener == null) return;
                                datingListener.onSelectListChanged(datingSelectBean.getSelectList());
                            }
                        });


                    }
                    if (msg.getSubtype() == MessageType.MicRefresh.getValue()) {
                        List<SeatListBean> seatList = gson.fromJson(msg.getAttachStr(), new TypeToken<List<SeatListBean>>() {
                        }.getType());
                        // The pushed seat list replaces RoomInfo's list as a whole; isSelfOnSeat
                        // and the seat lookups below read this list.
                        if (roomInfo != null) {
                            roomInfo.setSeatList(seatList);
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //更新麦位
                                if (messageListener == null) return;
                                messageListener.onSeatListChanged(seatList);
                            }
                        });


                    }
                    // The payload is a plain JSON array of integers, passed to the listener
                    // without being stored anywhere.
                    if (msg.getSubtype() == MessageType.MicCoutDownTimeRefresh.getValue()) {
                        //更新麦位倒计时推送
                        List<Integer> seatList = gson.fromJson(msg.getAttachStr(), new TypeToken<List<Integer>>() {
                        }.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onSeatCountDownChanged(seatList);
                            }
                        });


                    }
                    if (msg.getSubtype() == MessageType.PkResult.getValue()) {
                        MsgPkReslutBean msgPkReslutBean = gson.fromJson(msg.getAttachStr(), new TypeToken<MsgPkReslutBean>() {
                        }.getType());
                        // Only the PK show id and step are kept on RoomInfo; the full result
                        // object goes to onPkResult.
                        if (roomInfo != null) {
                            roomInfo.setPkShowId(msgPkReslutBean.getPkShowId());
                            roomInfo.setPkStep(msgPkReslutBean.getPkStep());
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onPkResult(msgPkReslutBean);
                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.PkValueChange.getValue()) {
                        //pk 票提示
                        MsgPkValueListBean msgPkValueListBean = gson.fromJson(msg.getAttachStr(), new TypeToken<MsgPkValueListBean>() {
                        }.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onPkValueList(msgPkValueListBean);
                            }
                        });
                    }
                    if (msg.getSubtype() == MessageType.Gift.getValue()) {
                        //普通礼物
                        BaseMsgBean<GiftAnimBean> giftMsg = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<GiftAnimBean>>() {
                        }.getType());

                        // Sender id, avatar and nickname come from the gift payload rather than
                        // from the IM message. Each user-supplied value passes through htmlText; a
                        // nickname A&B is written as A&amp;B.
                        TyMsgBean notifyMsg = new TyMsgBean(msg);
                        notifyMsg.setUserId(giftMsg.getData().getUserId());
                        notifyMsg.setAvatar(giftMsg.getData().getAvatar());
                        notifyMsg.setNickname(giftMsg.getData().getNickname());
                        // Box gifts become type 9 with box and prize names and the price; other
                        // gifts become type 3 with an img tag for the icon and the count after an
                        // asterisk.
                        if (giftMsg.getData().isBoxGift()) {
                            notifyMsg.setItemType(9);
                            notifyMsg.setContent("恭喜 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getNickname()) + " </font>" + " 给 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getToNickname()) + "  </font>" + "送出" + htmlText(giftMsg.getData().getBoxName()) + "开出" + htmlText(giftMsg.getData().getGiftName()) + "x" + giftMsg.getData().getGiftNumber() + " (" + giftMsg.getData().getGiftPrice() + "钻石）");
                        } else {
                            notifyMsg.setItemType(3);
                            notifyMsg.setContent("送给 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getToNickname()) + " </font>" + "<img src='" + htmlText(giftMsg.getData().getIconUrl()) + "'/> <font color='#F9E9A6'> " + htmlText(giftMsg.getData().getGiftName()) + "*" + giftMsg.getData().getGiftNumber() + "</font> " + " <font color='#99FFFFFF'>（" + giftMsg.getData().getGiftPrice() + "钻）</font> ");
                        }
                        messageList.add(notifyMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onNewMessage(notifyMsg);
                                messageListener.onGiftAnim(giftMsg.getData());
                            }
                        });
                    }
                    // Only the hot value is copied into RoomInfo; the full bean goes to
                    // onRoomInfoSync.
                    if (msg.getSubtype() == MessageType.RoomInfoSync.getValue()) {
                        //房间信息同步
                        RoomInfoSyncBean roomInfoSyncBean = gson.fromJson(msg.getAttachStr(), new TypeToken<RoomInfoSyncBean>() {
                        }.getType());
                        if (roomInfo != null) {
                            roomInfo.setHotValue(roomInfoSyncBean.getHotValue());
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == messageListener) return;
                                messageListener.onRoomInfoSync(roomInfoSyncBean);
                            }
                        });

                    }
                    if (msg.getSubtype() == MessageType.ClearWordList.getValue()) {
                        //清除屏幕所有文字
                        messageList.clear();
                        // The list has already been emptied on the IM thread, so right after this
                        // add it holds only this type 1 notice until new messages arrive; the UI
                        // first hears onScreenCleared, then gets the notice.
                        final TyMsgBean clearMsg = new TyMsgBean(msg);
                        clearMsg.setItemType(1);
                        clearMsg.setContent("公屏消息已清除");
                        messageList.add(clearMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onScreenCleared();
                                messageListener.onNewMessage(clearMsg);
                            }
                        });
                    }
                    // Lottery wins in this room become type 2 entries built from count, price and
                    // escaped nickname and gift name.
                    if (msg.getSubtype() == MessageType.Reward.getValue()) {
                        //中奖奖励
                        BaseMsgBean<LotteryRewardMsgBean> baseMsgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<LotteryRewardMsgBean>>() {
                        }.getType());
                        TyMsgBean lotteryMsg = new TyMsgBean(msg);
                        lotteryMsg.setItemType(2);
                        lotteryMsg.setContent("<font color='#FFE386'>" + htmlText(baseMsgBean.getData().getNickname()) + "</font> 在浮空岛获得 " + "<font color='#FF9EF3'>" + baseMsgBean.getData().getCount() + "个价值" + baseMsgBean.getData().getGiftPrice() + "钻石的" + htmlText(baseMsgBean.getData().getGiftName()) + "</font>");
                        messageList.add(lotteryMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onNewMessage(lotteryMsg);
                            }
                        });

                    }
                    // Parsed by class instead of TypeToken because the bean is not generic; the
                    // same packet object goes into the chat entry and to onRedPacketReceived.
                    if (msg.getSubtype() == MessageType.RedPacket.getValue()) {
                        //房间红包
                        RoomRedpacketBean packet = gson.fromJson(msg.getAttachStr(), RoomRedpacketBean.class);
                        RedpacketTyMsgBean packetMsg = new RedpacketTyMsgBean(msg, packet);
                        messageList.add(packetMsg);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageListener == null) return;
                                messageListener.onNewMessage(packetMsg);
                                messageListener.onRedPacketReceived(packet);
                            }
                        });
                    }

                }
                // The notify channel is read from the app config for every message, and an empty
                // value turns off all server-wide handling. This block runs whether or not the
                // room check above matched.
                if (!TextUtils.isEmpty(UserManager.getInstance().getAppConfig().getNotifyChannel())) {
                    if (UserManager.getInstance().getAppConfig().getNotifyChannel().equals(msg.getSessionId())) {
                        if (msg.getSubtype() == MessageType.FullJLReward.getValue()) {
                            //全服
                            BaseMsgBean<LotteryRewardMsgBean> baseMsgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<LotteryRewardMsgBean>>() {
                            }.getType());
                            // Banner type 1 goes to either listener only when the payload's
                            // isShowTop is true, but the chat entry, flagged as full, is stored
                            // and delivered either way.
                            final TopNotifyBean topNotifyBean = new TopNotifyBean();
                            topNotifyBean.setType(1);
                            topNotifyBean.setRoomId(baseMsgBean.getData().getRoomId());
                            topNotifyBean.setFromUserAvatar(baseMsgBean.getData().getAvatar());
                            topNotifyBean.setFromNickName(baseMsgBean.getData().getNickname());
                            topNotifyBean.setIconUrl(baseMsgBean.getData().getIconUrl());
                            topNotifyBean.setContent(baseMsgBean.getData().getGiftName());
                            topNotifyBean.setGiftCount(baseMsgBean.getData().getCount());
                            final TyMsgBean fullGiftReslut = new TyMsgBean(msg);
                            fullGiftReslut.setItemType(2);
                            fullGiftReslut.setFull(true);
                            fullGiftReslut.setContent("<font color='#FFE386'>" + htmlText(baseMsgBean.getData().getNickname()) + "</font> 在浮空岛获得 " + "<font color='#FF9EF3'>" + baseMsgBean.getData().getCount() + "个 价值" + baseMsgBean.getData().getGiftPrice() + "钻石的" + htmlText(baseMsgBean.getData().getGiftName()) + "</font>");
                            messageList.add(fullGiftReslut);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //全服
                                    if (topNotifyListener != null && baseMsgBean.getData().isShowTop()) {
                                        topNotifyListener.onTopNotify(topNotifyBean);
                                    }
                                    if (messageListener != null) {

                                        if (baseMsgBean.getData().isShowTop()) {
                                            messageListener.onTopNotify(topNotifyBean);
                                        }
                                        messageListener.onNewMessage(fullGiftReslut);
                                    }

                                }
                            });


                        }
                        // Same handling as the in-room system message, applied to the notify
                        // channel.
                        if (msg.getSubtype() == MessageType.System.getValue()) {
                            //系统消息
                            MakeFreindMsgBean msgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<MakeFreindMsgBean>() {
                            }.getType());
                            TyMsgBean systemMsg = new TyMsgBean(msg);
                            systemMsg.setItemType(1);
                            systemMsg.setContent(msgBean.getMsg());
                            messageList.add(systemMsg);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (messageListener == null) return;
                                    messageListener.onNewMessage(systemMsg);
                                }
                            });
                        }
                        // Same layout as in-room gifts except that the box-gift text carries a
                        // server-wide prefix; item types 9 and 3 are shared with the room version.
                        if (msg.getSubtype() == MessageType.Gift.getValue()) {
                            //全服礼物
                            BaseMsgBean<GiftAnimBean> giftMsg = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<GiftAnimBean>>() {
                            }.getType());

                            TyMsgBean notifyMsg = new TyMsgBean(msg);


                            notifyMsg.setUserId(giftMsg.getData().getUserId());
                            notifyMsg.setAvatar(giftMsg.getData().getAvatar());
                            notifyMsg.setNickname(giftMsg.getData().getNickname());
                            if (giftMsg.getData().isBoxGift()) {
                                notifyMsg.setItemType(9);
                                notifyMsg.setContent("【全服】恭喜 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getNickname()) + " </font>" + " 给 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getToNickname()) + "  </font>" + "送出" + htmlText(giftMsg.getData().getBoxName()) + "开出" + htmlText(giftMsg.getData().getGiftName()) + "x" + giftMsg.getData().getGiftNumber() + " (" + giftMsg.getData().getGiftPrice() + "钻）");
                            } else {
                                //礼物
                                notifyMsg.setItemType(3);
                                notifyMsg.setContent("送给 <font color='#FFFFFF'> " + htmlText(giftMsg.getData().getToNickname()) + " </font>" + "<img src='" + htmlText(giftMsg.getData().getIconUrl()) + "'/> <font color='#F9E9A6'> " + htmlText(giftMsg.getData().getGiftName()) + "*" + giftMsg.getData().getGiftNumber() + "</font> " + " <font color='#99FFFFFF'>（" + giftMsg.getData().getGiftPrice() + "钻）</font> ");
                            }

                            messageList.add(notifyMsg);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (messageListener == null) return;
                                    messageListener.onNewMessage(notifyMsg);
                                    messageListener.onGiftAnim(giftMsg.getData());
                                }
                            });
                        }

                        // Builds only a top banner and never a chat entry; both listeners receive
                        // it with no isShowTop check.
                        if (msg.getSubtype() == MessageType.FullGift.getValue()) {
                            BaseMsgBean<FullGiftBean> baseMsgBean = gson.fromJson(msg.getAttachStr(), new TypeToken<BaseMsgBean<FullGiftBean>>() {
                            }.getType());
                            final TopNotifyBean topNotifyBean = new TopNotifyBean();
                            topNotifyBean.setIconUrl(baseMsgBean.getData().getIconUrl());
                            topNotifyBean.setRoomId(baseMsgBean.getData().getRoomId());
                            // Payload type 2 maps to banner type 6 with the receiver's avatar and
                            // free text; any other type maps to banner type 0 carrying the gift
                            // name.
                            if (baseMsgBean.getData().getType() == 2) {
                                topNotifyBean.setType(6);
                                topNotifyBean.setToUserAvatar(baseMsgBean.getData().getToAvatar());
                                topNotifyBean.setContent(baseMsgBean.getData().getText());
                            } else {
                                topNotifyBean.setType(0);
                                topNotifyBean.setContent(baseMsgBean.getData().getGiftName());
                            }
                            topNotifyBean.setFromUserAvatar(baseMsgBean.getData().getFromAvatar());
                            topNotifyBean.setFromNickName(baseMsgBean.getData().getFromNickname());
                            topNotifyBean.setGiftCount(baseMsgBean.getData().getCount());
                            topNotifyBean.setToNickName(baseMsgBean.getData().getToNickname());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (topNotifyListener != null) {
                                        topNotifyListener.onTopNotify(topNotifyBean);
                                    }
                                    //全服礼物
                                    if (messageListener != null) {
                                        messageListener.onTopNotify(topNotifyBean);
                                    }

                                }
                            });
                        }

                    }
                }
            }
        }
    };

    //声网监听
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);


        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        // Engine callbacks are not assumed to run on the UI thread; the ones that reach app code,
        // like this end-of-music event for AudioConfig, post to it first.
        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AudioConfig.getInstance().onMusicFinished();
                }
            });
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);

        }

        // Builds the map inside the UI task only when a volume listener is set at that moment.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (volumeListener != null) {
                        HashMap<String, Integer> volumes = new HashMap<>();
                        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                            // Silent speakers are left out, and uid 0 is stored under the
                            // logged-in user's id. Example: speakers uid 0 volume 30, uid 57
                            // volume 0, uid 12 volume 80 give {own id: 30, "12": 80}.
                            if (speaker.uid != 0 && speaker.volume > 0) {
                                volumes.put(String.valueOf(speaker.uid), speaker.volume);
                            } else if (UserManager.getInstance().getUserInfo() != null && speaker.volume > 0) {
                                volumes.put(UserManager.getInstance().getUserInfo().getUserId(), speaker.volume);
                            }
                        }
                        volumeListener.onVolumeChanged(volumes);

                    }
                }


            });
        }

        // Remote audio statistics are passed through unchanged to messageListener on the UI
        // thread.
        @Override
        public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messageListener != null) messageListener.onRemoteAudioStats(stats);
                }
            });
        }
    };

    /**
     * Every call builds a new dialog on AppContextHolder's context and overwrites loadingDialog,
     * so dismissLoading can reach only the most recent dialog.
     */
    public void showLoading() {
        NetLogger.log("showLoading");
        loadingDialog = new LoadingDialog(AppContextHolder.getContext());
        loadingDialog.show();
    }

    public void dismissLoading() {
        NetLogger.log("dismissLoading");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Activity activity = null;
            // The dialog's context is cast to ContextWrapper and unwrapped once. If the base is an
            // Activity that is finishing or destroyed, dismiss is skipped; a base that is not an
            // Activity is dismissed directly.
            Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
            if (context instanceof Activity){
                activity =(Activity)context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    //do nothing
                }else {
                    loadingDialog.dismiss();
                }
            }else { //可能不是成activity生命周期的情况 Dialog直接dismiss
                loadingDialog.dismiss();
            }

        }
    }

    /*============== 房间相关=========================================*/
    public void joinRoom(LifecycleOwner lifecycleOwner, String roomId) {
        // Both public entry points join with an empty password; a password is supplied only
        // through the dialog that doJoinRoom opens on the password error code.
        doJoinRoom(lifecycleOwner, roomId, "", null);
    }

    public void joinRoomWithCallback(LifecycleOwner lifecycleOwner, String roomId, EventCallback callback) {
        doJoinRoom(lifecycleOwner, roomId, "", callback);
    }

    private void doJoinRoom(final LifecycleOwner lifecycleOwner, final String roomId, final String password, final EventCallback callback){
        // An empty id returns before any loading dialog is shown or callback is called.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        showLoading();
        // currentRoomId is set only after a successful join, so this catches re-entering the room
        // already held: no request is sent, joinDone becomes true and the room screen is opened
        // again.
        if (currentRoomId.equals(roomId)) {//重复
            NetLogger.log("dismissLoading : 1");
            dismissLoading();
            joinDone = true;
            RouteNavigator.goRoom(roomId);
            return;
        }
        // Callback order on a fresh join: onSuccess before the request is sent, onComplete when
        // the server accepts, then onCancel or onError from joinChannel. A server failure gives
        // onError instead.
        if (callback != null) {
            callback.onSuccess();
        }
        // The previous RTC channel is left and the room fields cleared before the new room is
        // requested, and the chat list is emptied too.
        if (!TextUtils.isEmpty(currentRoomId)) { //重置状态
            resetRoomState();
        }
        RoomManager.getInstance().getMessageList().clear();

        Map<String, Object> param = new ArrayMap<>();
        param.put("roomId", roomId);
        param.put("password", password);
        ApiProvider.roomApi().joinRoom(RequestBuilder.build(param))
                .observe(lifecycleOwner, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomInfo>>() {

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> roomInfoApiResponse) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                        // Room state is set before joinChannel, so once the chat room is entered
                        // the observer already matches messages against the new channel id.
                        joinDone = false;
                        currentRoomId = roomId;
                        roomInfo = roomInfoApiResponse.getData();
                        // 加入 声网
                        joinChannel(roomInfo.getToken(), roomInfo.getChannelId(), callback);
                        RouteNavigator.goRoom(roomId);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // For this error code a password dialog is shown and doJoinRoom runs again
                        // with the typed text, showing a new loading dialog; currentRoomId is
                        // still not this room, so the retry takes the full join path.
                        if (code == 10040011){
                            PasswordDialog dialog = new PasswordDialog(AppContextHolder.getContext());
                            dialog.show();
                            dialog.setOnInputListener(new PasswordDialog.InputListener() {
                                @Override
                                public void onComplete(String password) {
                                    doJoinRoom(lifecycleOwner, roomId, password, callback);
                                    dialog.dismiss();
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        NetLogger.log( "dismissLoading : 2");
                        dismissLoading();
                        if (callback != null) {
                            callback.onError(s);
                        }
                        // With an empty password and this exact failure text the toast is left
                        // out; after a typed password the same text is shown.
                        if (password.isEmpty() && "密码不正确".equals(s)){
                        }else {
                            ToastUtil.show(AppContextHolder.getContext(), s);
                        }

                    }
                }));
    }

    /**
     * Asks the server whether the user still has a room. None closes the room screen, status 0
     * reopens through openRoom with the numeric id, and any other status joins through joinRoom
     * with the id as text.
     */
    public void checkCurrentRoom(LifecycleOwner lifecycleOwner) {
        ApiProvider.roomApi().checkRoom()
                .observe(lifecycleOwner, new CommonBaseObserver<>(new ApiCallback<ApiResponse<CheckRoomBean>>() {
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<CheckRoomBean> checkRoomResponse) {
                        if (!checkRoomResponse.getData().isHasRoom()) {
                            //没有房间 执行关房
                            RouteNavigator.closeRoom();
                        } else {
                            if (checkRoomResponse.getData().getStatus() == 0) {
                                //房间存在 回到房间
                                reenterRoomById(lifecycleOwner, checkRoomResponse.getData().getRoomId());
                            } else {
                                //该功能会加入房间
                                joinRoom(lifecycleOwner, String.valueOf(checkRoomResponse.getData().getRoomId()));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtil.show(BaseApplication.getInstance(), s);
                    }
                }));
    }

    /**
     * Unlike doJoinRoom it shows no loading dialog itself, though joinChannel still calls
     * dismissLoading; the chat list is cleared before the request.
     */
    public void reenterRoomById(LifecycleOwner lifecycleOwner, int roomId) {
        RoomManager.getInstance().getMessageList().clear();
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", roomId);
        ApiProvider.roomApi().openRoom(RequestBuilder.build(map))
                .observe(lifecycleOwner, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> roomInfoApiResponse) {
                        String roomIdStr = String.valueOf(roomInfoApiResponse.getData().getRoomId());
                        // The room id returned by the server, not the argument, becomes
                        // currentRoomId. The old state is reset only when a different room was
                        // current; for the same room joinChannel's own leave handles the RTC side.
                        if (!TextUtils.isEmpty(currentRoomId) && !currentRoomId.equals(roomIdStr)) { //当前房间不为空的 重置房间状态
                            resetRoomState();
                        }
                        currentRoomId = roomIdStr;
                        roomInfo = roomInfoApiResponse.getData();
                        joinChannel(roomInfo.getToken(), roomInfo.getChannelId(), null);
                        RouteNavigator.goRoom(roomIdStr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        ToastUtil.show(AppContextHolder.getContext(), msg);
                    }

                }));

    }

    private void resetRoomState() {
        // leaveChannel is tried a second time when the first call returns a negative code; the
        // second result is not checked. messageList and joinDone are left as they are.
        int resultCode = rtcEngine.leaveChannel();
        if (resultCode < 0) {
            resultCode = rtcEngine.leaveChannel();
        }
        roomInfo = null;
        currentRoomId = "";
    }

    /**
     * Only a successful server answer triggers the callback, while onFinish closes the loading
     * dialog for both outcomes.
     */
    public void leaveRoom(final LifecycleOwner lifecycleOwner, String roomId, final LeaveRoomCallback callback) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        ApiProvider.roomApi().leaveRoomApi(RequestBuilder.build(params))
                .observe(lifecycleOwner, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        if (callback != null) {
                            callback.onLeveaSuccess();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        NetLogger.log("dismissLoading : 4");
                        dismissLoading();
                    }
                }));
        // The local reset runs right after the request is issued, not when it answers, so RTC is
        // left and roomInfo is null even if the server call fails.
        resetRoomState();
    }

    /**
     * RxJava variant that needs no lifecycle owner: the request runs on the io scheduler and
     * callbacks on the main thread. Success also tells messageListener the room is closed, failure
     * is only logged, and local state is reset at once as in leaveRoom.
     */
    public void leaveRoomNoLive(String roomId, final LeaveRoomCallback callback) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("roomId", roomId);
        ApiProvider.rxUserApi().leaveRoom(RequestBuilder.build(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver<>(new ApiResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        NetLogger.log("leaveRoomNoLive onSuccess" + booleanApiResponse);
                        if (callback != null) {
                            callback.onLeveaSuccess();
                        }
                        if (null != messageListener) {
                            messageListener.onRoomClosed();
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        NetLogger.log("leaveRoomNoLive onFail" + message);
                    }
                }));
        resetRoomState();
    }

    /**
     * Replaces roomInfo without touching currentRoomId or the RTC channel.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * The IM chat room is entered first so room messages start arriving, then any earlier RTC
     * channel is left, retried once on a negative code, before the new one is joined.
     */
    private void joinChannel(final String token, final String channelId, final EventCallback callback) {
        //ENTER ROOM
        ImChatManager.getInstance().enterChatRoomWithExtras(channelId);
        if (rtcEngine.leaveChannel() < 0)
            rtcEngine.leaveChannel();
        rtcEngine.setAudioProfile(4, 3);
        // The RTC uid is the logged-in user id parsed as an int, so a non-numeric or null id
        // throws here.
        int res = rtcEngine.joinChannel(token, channelId, "", Integer.parseInt(UserManager.getInstance().getUserInfo().getUserId()));
        // On result 0 volume reports are turned on every 1000 ms and callback.onCancel runs; any
        // other result goes to onError with the code appended.
        if (res == 0) {
            // 开启音量提示回调
            rtcEngine.enableAudioVolumeIndication(1000, 3, true);
            if (callback != null) {
                callback.onCancel();
            }
        } else {
            if (callback != null) {
                callback.onError("加入声网失败 " + res);
            }
        }
        // Runs on both outcomes, so every path through doJoinRoom and reenterRoomById that reaches
        // joinChannel ends with the loading dialog closed.
        dismissLoading();
    }

    /**
     * Destroys the engine through the static call; this class never creates a new one afterwards,
     * so no audio method here should be used after this.
     */
    public void destroyRtc() {
        RtcEngine.destroy();
    }

    /**
     * Role 0 sets the engine role for sending, turns local audio and the mic flag on and sets
     * record volume to 100. Any other role turns both off, sets record volume to 0 and tells
     * AudioConfig. Both volumes are stored and reported to volumeListener.
     */
    public void switchClientRole(int role) {
        if (role == 0) {
            rtcEngine.setClientRole(1);
            rtcEngine.enableLocalAudio(true);
            setMicOpen(true);
            setRecordVolume(100);
        } else {
            rtcEngine.setClientRole(2);
            rtcEngine.enableLocalAudio(false);
            setMicOpen(false);
            setRecordVolume(0);
            AudioConfig.getInstance().onBecomeAudience();
        }
    }

    /**
     * The music controls are thin wrappers over the engine's audio mixing and act on whatever
     * track startAudioMixing last began.
     */
    public void stopMusic() {
        rtcEngine.stopAudioMixing();
    }

    public void pauseMusic() {
        rtcEngine.pauseAudioMixing();
    }

    public void resumeMusic() {
        rtcEngine.resumeAudioMixing();
    }


    /**
     * Path, loop, sendRemote and cycle are passed to the engine unchanged.
     */
    public void playMusic(String path, boolean loop, boolean sendRemote, int cycle) {
        //播放 背景音乐
        rtcEngine.startAudioMixing(path, loop, sendRemote, cycle);
    }

    /**
     * Called once from the constructor. The observer is registered before the engine is created,
     * so registration stays in place even if creation then fails.
     */
    private void initRtc() {
        //初始化 消息监听
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatMessageObserver, true);
        // The channel profile is set once here for the engine's whole life; any creation error is
        // rethrown unchecked with its stack trace as text.
        try {

            // 初始化 声网sdk对象
            rtcEngine = RtcEngine.create(BaseApplication.getInstance(), "YOUR_AGORA_APP_ID", rtcEventHandler);


            rtcEngine.setChannelProfile(1);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void release() {


    }

    /**
     * Applies to the engine first, then stores the value; getMusicVolume reads only the stored
     * value, defaulting to 100, never the engine.
     */
    public void setMusicVolume(int volume) {
        rtcEngine.adjustAudioMixingVolume(volume);
        SharedPrefsUtils.putValue(BaseApplication.getInstance().getApplicationContext(), MUSIC_VOLUME_KEY, volume);

    }

    public int getMusicVolume() {
        return (int) SharedPrefsUtils.getValue(BaseApplication.getInstance().getApplicationContext(), MUSIC_VOLUME_KEY, 100);
    }

    /**
     * Stores before applying, then reports the value to volumeListener as a mic status change, so
     * the 0 and 100 set by switchClientRole reach the listener too.
     */
    public void setRecordVolume(int volume) {
        SharedPrefsUtils.putValue(BaseApplication.getInstance().getApplicationContext(), RECORD_VOLUME_KEY, volume);
        rtcEngine.adjustRecordingSignalVolume(volume);
        if (volumeListener != null) volumeListener.onMicStatusChanged(volume);


    }

    public int getRecordVolume() {
        return (int) SharedPrefsUtils.getValue(BaseApplication.getInstance().getApplicationContext(), RECORD_VOLUME_KEY, 100);

    }

    public boolean isSelfOnSeat() {
        if (roomInfo == null) {
            return false;
        }
        // Null seat entries are skipped, but each non-null entry needs a non-null user id because
        // equals is called on it; the comparison uses the logged-in user's id.
        for (SeatListBean seatListBean : roomInfo.getSeatList()) {
            if (seatListBean != null && seatListBean.getUserId().equals(UserManager.getInstance().getUserInfo().getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isSelfOnSeat, this and getSeatByUserId read roomInfo without a null check, so they
     * need a loaded room; each returns the first matching seat or null.
     */
    public SeatListBean getSelfSeat() {
        for (SeatListBean seatListBean : roomInfo.getSeatList()) {
            if (seatListBean != null && seatListBean.getUserId().equals(UserManager.getInstance().getUserInfo().getUserId())) {
                return seatListBean;
            }
        }
        return null;
    }

    public SeatListBean getSeatByUserId(String userId) {
        for (SeatListBean seatListBean : roomInfo.getSeatList()) {
            if (seatListBean != null && seatListBean.getUserId().equals(userId)) {
                return seatListBean;
            }
        }
        return null;
    }

    /**
     * Mutes or unmutes every remote stream in one call and records the choice in isRemoteMuted.
     */
    public void setRemoteMuted(boolean remoteMuted) {
        isRemoteMuted = remoteMuted;
        rtcEngine.muteAllRemoteAudioStreams(remoteMuted); //禁用所有
    }

    /**
     * String.valueOf turns null into the text null before encoding, so a missing name shows as
     * null; htmlEncode escapes markup characters, so <b> becomes &lt;b&gt;.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Tracks the in-ear monitoring state last set through setInEarMonitor.
     */
    public boolean inEarMonitor = false;

    /**
     * Each call sets the monitoring volume back to 80 as well, whether monitoring is turned on or
     * off.
     */
    public void setInEarMonitor(boolean flag) {
        inEarMonitor = flag;
        rtcEngine.enableInEarMonitoring(inEarMonitor);
        rtcEngine.setInEarMonitoringVolume(80);
    }
}
