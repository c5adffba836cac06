/*
 * Drives the shared screen of a voice chat room: the header, the public chat list, the seats, the
 * banners, the bottom buttons and the many dialogs they open. Room state lives in the RoomManager
 * singleton. Server calls made through ApiProvider return RoomInfo, which applyRoomInfo stores
 * there before it redraws the header, seats and mic controls. Chat messages come in through
 * onNewMessage and go out through ImChatManager, and each is also kept in RoomManager's message
 * list, so filtering and view re-creation can rebuild the list. initView runs its setup steps in a
 * fixed order, onActivityCreated registers the chat-status and broadcast observers and starts the
 * ticker, and onDestroyView undoes both.
 */
package com.teltemex.room.roomtype;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.module_base.RoomCallback;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.BannerRes;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_api.res_data.EmojiTyMsgBean;
import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GameItemBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.InviteBean;
import com.teltemex.module_base.base_api.res_data.MsgPkReslutBean;
import com.teltemex.module_base.base_api.res_data.MsgPkValueListBean;
import com.teltemex.module_base.base_api.res_data.ReminderItem;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RoomInfoSyncBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.RoomUserListBean;
import com.teltemex.module_base.base_api.res_data.SeatListBean;
import com.teltemex.module_base.base_api.res_data.TyMsgBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_dialog.OpenRedPackDialog;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_gift.GiftManager;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ErrorCodeHandler;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.room.AppContextHolder;
import com.teltemex.module_base.room.RoomBroadcastManager;
import com.teltemex.module_base.room.MessageListener;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.CountDownTicker;
import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_base.widget.SamllBannerAdapter;
import com.teltemex.module_base.widget.WordListSelectedView;
import com.teltemex.module_msg.ConversationDialog;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.AlawsWordAdapter;
import com.teltemex.room.MusicDialog;
import com.teltemex.room.R;
import com.teltemex.room.RoomAc;
import com.teltemex.room.RoomEventListener;
import com.teltemex.room.RoomManagerListDialog;
import com.teltemex.room.activity.SendRedPacketAc;
import com.teltemex.room.listener.MicClickListener;
import com.teltemex.room.listener.RoomOperationListener;
import com.teltemex.room.listener.UserInfoActionListener;
import com.teltemex.room.ui.adapter.WordListAdapter;
import com.teltemex.room.ui.dialog.EmojiDialog;
import com.teltemex.room.ui.dialog.GameSelectedDialog;
import com.teltemex.room.ui.dialog.InputTxtDialog;
import com.teltemex.room.ui.dialog.MicCoutDownDialog;
import com.teltemex.room.ui.dialog.OpatateMicDialog;
import com.teltemex.room.ui.dialog.RoomBlackListDialog;
import com.teltemex.room.ui.dialog.RoomMoreOperateDialog;
import com.teltemex.room.ui.dialog.RoomOpatateDialog;
import com.teltemex.room.ui.dialog.RoomRankDialog;
import com.teltemex.room.ui.dialog.RoomRuleDialog;
import com.teltemex.room.ui.dialog.RoomUserListener;
import com.teltemex.room.ui.dialog.UserInfoDialog;
import com.teltemex.room.ui.dialog.VoiceSettingDialog;
import com.teltemex.room.ui.dialog.qtgh.QtghHomeDialog;
import com.teltemex.room.ui.dialog.qyfkd.QyfkdHomeDialog;
import com.teltemex.room.widget.ChatLineRecyclerView;
import com.teltemex.room.widget.SeatsView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import kotlin.Unit;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRoomFragment extends BaseFg implements RoomCallback, MessageListener, RoomBroadcastManager.RoomBroadcastListener, MicClickListener {
    @BindView(R.id.emojiIv)
    ImageView emojiIv;
    @BindView(R.id.game_btn)
    ImageView gameIv;
    @BindView(R.id.rvAlwaysWord)
    RecyclerView rvAlwaysWord;
    /**
     * Adapter position recorded by isAtBottom the first time a message arrives while the list is
     * scrolled up; 0 means no anchor is pending. The scroll listener hides the unread badge once
     * the last visible row reaches it. Example: 50 rows are shown, the user has scrolled up, and
     * one message arrives, so the anchor becomes 50, the new row's position.
     */
    private int newMsgAnchorPosition;
    @BindView(R.id.send_gift_btn)
    ImageView sendGiftIv;
    @BindView(R.id.word_chat_btn)
    TextView sendWordTv;
    /**
     * Number of messages that arrived while the list was away from the bottom. The badge text
     * shows this count. It returns to 0 when a message lands at the bottom or when scrolling
     * passes newMsgAnchorPosition.
     */
    private int unreadCount;
    @BindView(R.id.tvRoomHot)
    TextView tvRoomHot;
    @BindView(R.id.wordList)
    ChatLineRecyclerView wordList;
    @BindView(R.id.wordSelectedView)
    WordListSelectedView wordSelectedView;
    @BindView(R.id.tvRoomId)
    LiangView tvRoomId;
    @BindView(R.id.tvOnlineNum)
    TextView tvOnlineNum;
    @BindView(R.id.ivMicStatus)
    ImageView ivMicStatus;
    @BindView(R.id.tvNoticeContent)
    TextView tvNoticeContent;
    @BindView(R.id.ivRoomFollow)
    ImageView ivRoomFollow;
    @BindView(R.id.ivRoomIcon)
    ImageView ivRoomIcon;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivBackRoom)
    ImageView ivBackRoom;
    @BindView(R.id.bannerOther)
    Banner bannerOther;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.noticeIv)
    ImageView noticeIv;

    /**
     * Started in onActivityCreated and cancelled in onDestroyView. Each tick is forwarded to
     * onCountDownTick on the UI thread.
     */
    private CountDownTicker countDownTimer = new CountDownTicker();
    /**
     * Filled from the fragment arguments in initView. Until then it stays empty, so a reconnect
     * that happens earlier makes loadRoomDetail return without a request.
     */
    private String roomId = "";

    @BindView(R.id.ivLocked)
    ImageView ivLocked;
    @BindView(R.id.moreBtn)
    ImageView moreBtn;
    @BindView(R.id.tvDelay)
    TextView tvDelay;
    /**
     * Created once and reused. Its listener is replaced each time showMoreOperateDialog runs.
     */
    private RoomMoreOperateDialog moreOperateDialog;
    @BindView(R.id.tvRepPoint)
    TextView tvRepPoint;
    /**
     * Host-supplied receiver for exit, close, gift, notify, red-packet and enter-room events. Most
     * callers check it for null first, because nothing in this class sets it.
     */
    public RoomEventListener roomListener;
    /**
     * Starts as true, so the LOGINED status that arrives right after registration neither shows a
     * tip nor reloads. NET_BROKEN sets it to false, and the next LOGINED then shows a tip and
     * reloads the room detail.
     */
    private boolean chatConnected = true;

    public void setRoomListener(RoomEventListener listener) {
        this.roomListener = listener;
    }

    @BindView(R.id.micUp)
    ImageView micUp;

    /** The seats of a page that shows them in one SeatsView (set by its initView); null on the other pages. */
    protected SeatsView seatsView;

    private RoomRankDialog rankDialog;
    private ConversationDialog conversationDialog;
    private UserInfoDialog userInfoDialog;
    private EmojiDialog emojiDialog;
    @BindView(R.id.tvNewMsgCount)
    TextView newMsgTv;
    private QyfkdHomeDialog qyfkdHomeDialog;
    private QtghHomeDialog qtghHomeDialog;
    private SamllBannerAdapter topBannerAdapter;
    private SamllBannerAdapter otherBannerAdapter;
    private WordListAdapter wordListAdapter;
    private AlawsWordAdapter alwaysWordAdapter;
    private InputTxtDialog inputTxtDialog;

    @BindView(R.id.ivCloseAlwaysWord)
    ImageView ivCloseAlwaysWord;

    /**
     * ButterKnife routes taps on every listed view here. The first three checks are separate ifs
     * and the rest form an else-if chain. A view has one id, so only one branch does anything for
     * a given tap.
     */
    @OnClick({R.id.ivMicStatus, R.id.conversationIv, R.id.tvOnlineNum, R.id.moreBtn, R.id.ivRoomFollow,
            R.id.iv_finish, R.id.word_chat_btn, R.id.send_gift_btn, R.id.micUp, R.id.emojiIv,
            R.id.tvNewMsgCount, R.id.tvRoomHot, R.id.noticeIv, R.id.ivBackRoom, R.id.ivCloseAlwaysWord})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBackRoom) {
            roomListener.onExit();
        }
        if (id == R.id.tvRoomHot) {
            showRankDialog();
        }
        if (id == R.id.noticeIv) {
            String announcement = RoomManager.getInstance().getRoomInfo() != null ? RoomManager.getInstance().getRoomInfo().getAnnouncement() : "";
            RoomRuleDialog dialog = new RoomRuleDialog();
            dialog.showDialog(getChildFragmentManager());
            dialog.setRuleTxt(announcement);
        }
        // The mic button toggles the user's own seat. Off seat, -1 is passed, and requestSeat then
        // leaves out the seatIndex key, so no particular seat is asked for.
        if (id == R.id.micUp) {
            if (RoomManager.getInstance().isSelfOnSeat()) {
                requestLeaveSeat();
            } else {
                requestMicWithPermission(-1);
            }
        } else if (id == R.id.ivMicStatus) {
            // When the mic is open, opType 1 is sent, and when it is closed, opType 0.
            // requestMicSwitch later maps these to client roles 1 and 0.
            if (RoomManager.getInstance().isMicOpen()) {
                requestMicSwitch(1);
            } else {
                requestMicSwitch(0);
            }
        } else if (id == R.id.conversationIv) {
            showConversationDialog();
        } else if (id == R.id.moreBtn) {
            showMoreOperateDialog();
        } else if (id == R.id.ivRoomFollow) {
            // The follow icon's selected state stands in for the current follow status. The
            // request asks for the opposite, and the icon only flips when the request succeeds.
            if (ivRoomFollow.isSelected()) {
                requestFollowRoom(false);
            } else {
                requestFollowRoom(true);
            }
        } else if (id == R.id.iv_finish) {
            if (roomListener == null) {
                return;
            }
            roomListener.onCloseClick();
        } else if (id == R.id.word_chat_btn) {
            showInputDialog("");
        } else if (id == R.id.send_gift_btn) {
            if (roomListener == null) {
                return;
            }
            // Taps that come too quickly are dropped. The selected user is cleared so the gift
            // panel opens with no recipient chosen in advance; showUserInfoDialog's gift path sets
            // one instead.
            if (ClickUtil.isFastClick()) {
                return;
            }
            GiftManager.getInstance().setSelectedUser(null);
            roomListener.onGiftClick();
        } else if (id == R.id.emojiIv) {
            showEmojiDialog();
        } else if (id == R.id.tvNewMsgCount) {
            // Jumps to the newest row. Once the last visible row reaches newMsgAnchorPosition, the
            // scroll listener in initChatViews hides the badge and resets the counters.
            wordList.scrollToPosition(wordListAdapter.getItemCount() - 1);
        } else if (id == R.id.ivCloseAlwaysWord) {
            rvAlwaysWord.setVisibility(View.GONE);
            ivCloseAlwaysWord.setVisibility(View.GONE);
        }
    }

    /**
     * 公屏更多功能
     */
    private void showMoreOperateDialog() {
        // The dialog is reused, but a fresh anonymous listener replaces the old one on every call.
        // Each callback therefore acts on this fragment's current state. The callbacks left empty
        // do nothing when chosen.
        if (moreOperateDialog == null) {
            moreOperateDialog = new RoomMoreOperateDialog();
        }
        moreOperateDialog.setOperateListener(new RoomMoreOperateDialog.OperateListener() {

            @Override
            public void onRoomModeChange(int type) {

            }

            @Override
            public void onMusic() {
                new MusicDialog().showDialog(getChildFragmentManager());
            }

            @Override
            public void onReport() {

            }

            @Override
            public void onMinimize() {

            }

            @Override
            public void onVoiceSetting() {
                new VoiceSettingDialog().showDialog(getChildFragmentManager());
            }

            @Override
            public void onBlackList() {
                RoomBlackListDialog roomBlackListDialog = new RoomBlackListDialog();
                roomBlackListDialog.showDialog(getChildFragmentManager());
            }

            @Override
            public void onClearRoomCharm() {
                clearRoomCharm();
            }

            @Override
            public void onLockRoom() {

            }

            @Override
            public void onRoomBackground() {

            }

            @Override
            public void onClearAllCharm() {
                // Clearing charm for the whole room is confirmed first. clearUserCharm is called
                // with an empty userId, and TextUtils.isEmpty then makes it send only the roomId.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setTitleText("");
                confirmDialog.setContentText("\u786e\u8ba4\u8981\u6e05\u96f6\u623f\u95f4\u5185\u7528\u6237\u7684\u9b45\u529b\u503c\u5417\uff1f");
                confirmDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                        clearUserCharm("");
                    }
                });
                confirmDialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onGiftEffectSwitch() {

            }

            @Override
            public void onPublicScreenSwitch() {

            }

            @Override
            public void onRoomNotice() {

            }

            @Override
            public void onMicQueue() {

            }

            @Override
            public void onGame() {
                GameSelectedDialog dialog = new GameSelectedDialog();
                dialog.setGameSelectListener(new GameSelectedDialog.GameSelectListener() {
                    @Override
                    public void onGameSelected(GameItemBean gameItemBean) {
                    }
                });
                dialog.showDialog(getChildFragmentManager());
            }

            @Override
            public void onRoomTheme() {

            }

            @Override
            public void onRoomPassword() {

            }

            @Override
            public void onRoomHelp() {

            }

            /**
             * 房间管理员列表
             */
            @Override
            public void onManagerList() {
                // Lists room managers. Tapping an entry closes the list and opens that user's info
                // dialog. Removing an entry goes through showOperateConfirm with operation type 3
                // and no operate dialog to dismiss.
                RoomManagerListDialog dialog = new RoomManagerListDialog();
                dialog.showDialog(getChildFragmentManager());
                dialog.setListener(new RoomUserListener() {
                    @Override
                    public void onUserAdded(RoomUserListBean roomUserListBean) {
                        dialog.dismiss();
                        showUserInfoDialog(roomUserListBean.getUserId());
                    }

                    @Override
                    public void onUserRemoved(RoomUserListBean roomUserListBean) {
                        showOperateConfirm("", 3, roomUserListBean.getUserId(), null);
                    }
                });
            }

            @Override
            public void onSendRedPacket() {
                SendRedPacketAc.start(getContext());
            }

            @Override
            public void onClearPublicScreen() {
                // Asks for confirmation before clearRoomMessages sends the server request. The
                // local list is not emptied on this path.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setTitleText("");
                confirmDialog.setContentText("\u786e\u8ba4\u8981\u6e05\u9664\u623f\u95f4\u5185\u516c\u5c4f\u6d88\u606f\u5417\uff1f");
                confirmDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                        clearRoomMessages();
                    }
                });
                confirmDialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onShare() {
                // The share link is the fixed share base URL followed by the current room id.
                // Title, description and thumbnail are read from RoomManager's stored RoomInfo.
                // The panel offers QQ, WeChat Moments and WeChat, and every share callback is left
                // empty.
                UMWeb web = new UMWeb(Constants.SHARE_ROOM_URL + RoomManager.getInstance().getCurrentRoomId());
                web.setTitle(RoomManager.getInstance().getRoomInfo().getTitle());//标题
                web.setDescription(RoomManager.getInstance().getRoomInfo().getAnnouncement());//描述
                web.setThumb(new UMImage(AppContextHolder.getContext(), RoomManager.getInstance().getRoomInfo().getCover()));
                new ShareAction(getActivity()).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }

            @Override
            public void onFeedback() {

            }

            @Override
            public void onFollowChange(boolean isFollow) {
                // The more-operations dialog reports the follow state it wants, and followRoom or
                // unfollowRoom is called to match.
                if (isFollow) {
                    followRoom();
                } else {
                    unfollowRoom();
                }
            }

            @Override
            public void onRoomSetting() {

            }
        });
        moreOperateDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Hook for subclasses; in this class it only writes a log line.
     */
    protected void onChildGameList() {
        NetLogger.log("onChildGameList");
    }


    /**
     * Created lazily and kept, so the same dialog instance is shown again on later calls.
     */
    private void showQyfkdHomeDialog() {
        if (qyfkdHomeDialog == null) {
            qyfkdHomeDialog = new QyfkdHomeDialog();
        }
        qyfkdHomeDialog.showDialog(getChildFragmentManager());
    }

    private void showQtghHomeDialog() {
        // Unlike the Qyfkd dialog, this one is created fresh on each call, behind a fast-click
        // guard.
        if (ClickUtil.isFastClick()) {
            return;
        }
        new QtghHomeDialog().showDialog(getChildFragmentManager());
    }


    /**
     * 显示直播间信息
     */
    protected void onRoomInfoUpdated(RoomInfo info) {
    }

    /**
     * The single place where server room data reaches the screen. A null argument returns before
     * any change, so a response without data leaves the old state. The info is stored in
     * RoomManager first, because refreshRoomViews and onSeatListChanged read isSelfOnSeat and
     * isOwner from there. Seats and countdowns are drawn next, and the subclass hook runs last.
     */
    public void applyRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        RoomManager.getInstance().setRoomInfo(roomInfo);
        refreshRoomViews(roomInfo);
        onSeatListChanged(roomInfo.getSeatList());
        onSeatCountDownChanged(roomInfo.getSeatCountDownList());
        onRoomInfoUpdated(roomInfo);
    }

    /**
     * 刷新直播间状态
     */
    private void refreshRoomViews(RoomInfo info) {
        //设置收藏状态
        if (info.isLike()) {
            ivRoomFollow.setSelected(true);
        } else {
            ivRoomFollow.setSelected(false);
        }
        if (info.isSecret()) {
            ivLocked.setVisibility(View.VISIBLE);
        } else {
            ivLocked.setVisibility(View.GONE);
        }
        tvRoomName.setText(info.getTitle());
        //房间编号
        tvRoomId.showRoomId(String.valueOf(info.getRoomId()), info.getSpecialId());
        //热度(人数)
        tvOnlineNum.setText(IdUtils.formatCount(info.getHotValue()) + "");
    }


    /**
     * 显示贡献榜
     */
    protected void showRankDialog() {
        // A fast-click guard stops double dialogs. A new rank dialog is built on every call.
        if (ClickUtil.isFastClick()) {
            return;
        }
        rankDialog = new RoomRankDialog();
        rankDialog.showDialog(getChildFragmentManager());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers the chat-status and broadcast observers that onDestroyView later removes. The
        // ticker callback is a Kotlin Function1; its tick is passed to runOnUiThread so
        // onCountDownTick touches views on the main thread, and null is returned where Unit is
        // expected.
        super.onActivityCreated(savedInstanceState);
        //注册聊天室服务
        registerChatObservers(true);
        countDownTimer.start(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                return onTick((Long) o);
            }

            public Unit onTick(Long aLong) {
                getActivity().runOnUiThread(() -> {
                    onCountDownTick();
                });
                return null;
            }
        });
    }


    /**
     * Runs whenever room info is applied or a seat-list event arrives. refreshMicStatus goes
     * first, so users who are off seat are switched to role 1 before anything else. A null micUp
     * means the views are not bound yet; the method then stops, and the gift manager's seat list
     * is not updated either.
     */
    @Override
    public void onSeatListChanged(List<SeatListBean> seatListBeans) {
        refreshMicStatus();
        if (seatsView != null) {
            seatsView.setData(seatListBeans);
        }
        if (micUp == null) {
            return;
        }
        // Client role follows the user's own seat. On a seat and unmuted gives role 0, on a seat
        // but muted gives role 1, and off seat gives role 1.
        if (RoomManager.getInstance().isSelfOnSeat()) {
            if (RoomManager.getInstance().getSelfSeat().isMute()) {
                RoomManager.getInstance().switchClientRole(1);
            } else {
                RoomManager.getInstance().switchClientRole(0);
            }
            micUp.setSelected(true);
        } else {
            micUp.setSelected(false);
            RoomManager.getInstance().switchClientRole(1);
        }

        // The owner gets no take-seat or leave-seat button; every other user sees it.
        if (RoomManager.getInstance().isOwner()) {
            micUp.setVisibility(View.GONE);
        } else {
            micUp.setVisibility(View.VISIBLE);
        }

        GiftManager.getInstance().setSeatList(seatListBeans);
    }


    /**
     * 设置顶部banner
     */
    private void loadTopBanners() {
        // Skipped entirely when AppConfig is disabled. Requests the banners for scene "1", with
        // the fragment as lifecycle owner. The adapter only receives data when the list is
        // non-empty, otherwise it keeps what it had. showErrorMsg returning false keeps failures
        // silent. initBanners must have created topBannerAdapter before this runs.
        if (!AppConfig.isEnabled()) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("scene", "1");
        ApiProvider.configApi().fetchBanners(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<List<BannerRes>>) o);
                    }

                    public void onResponse(ApiResponse<List<BannerRes>> response) {
                        if (response.getData().size() > 0) {
                            topBannerAdapter.setDatas(response.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * 设置底部banner
     */
    private void loadBottomBanners() {
        // Same flow as loadTopBanners, but for scene "5", feeding otherBannerAdapter in the lower
        // banner.
        if (!AppConfig.isEnabled()) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("scene", "5");
        ApiProvider.configApi().fetchBanners(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<List<BannerRes>>) o);
                    }

                    public void onResponse(ApiResponse<List<BannerRes>> response) {
                        if (response.getData().size() > 0) {
                            otherBannerAdapter.setDatas(response.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onRoomResume() {

    }

    //注册聊天室服务
    private void registerChatObservers(boolean register) {
        NetLogger.log("ChatRoomStatusChangeData : registerObservers");
        setRoomEventListening(register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(chatStatusObserver, register);
    }


    /**
     * Removes the volume listener that initView sets. After this, onVolumeChanged gets no more
     * speaking updates.
     */
    public void resetRoomState() {
        RoomManager.getInstance().clearVolumeListener();
    }

    /**
     * Reacts to chat room connection changes. After a drop (NET_BROKEN), LOGINING shows a
     * reconnecting tip. LOGINED then shows a success tip, marks the connection restored and
     * reloads the room detail so seats and info catch up. UNLOGIN is ignored, and LOGINED or
     * LOGINING while still connected do nothing.
     */
    Observer<ChatRoomStatusChangeData> chatStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusCode) {
            NetLogger.log("ChatRoomStatusChangeData :" + statusCode.status);
            if (statusCode.status == StatusCode.LOGINED) {
                if (chatConnected) {
                    return;
                }
                ToastUtil.showTip(getContext(), "\u8fde\u63a5\u804a\u5929\u670d\u52a1\u5668\u6210\u529f");
                chatConnected = true;
                loadRoomDetail(roomId);
            } else if (statusCode.status == StatusCode.NET_BROKEN) {
                chatConnected = false;
                ToastUtil.showTip(getContext(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73,\u804a\u5929\u5ba4\u65ad\u5f00\u8fde\u63a5");
            } else if (statusCode.status == StatusCode.UNLOGIN) {

            } else if (statusCode.status == StatusCode.LOGINING) {
                if (chatConnected) {
                    return;
                }
                ToastUtil.showTip(getContext(), "\u6b63\u5728\u8fde\u63a5\u804a\u5929\u670d\u52a1\u5668...");
            }
        }
    };


    private void initChatViews() {
        // Sets up the horizontal quick-phrase bar. Tapping a phrase echoes it locally as a self
        // message of type 0 and appends it to the shared message list before sendChatText sends
        // it. The message therefore shows even before the send completes, unlike sendTextMessage.
        alwaysWordAdapter = new AlawsWordAdapter();
        rvAlwaysWord.setAdapter(alwaysWordAdapter);
        rvAlwaysWord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<String> wordStrings = new ArrayList<>();
        wordStrings.add("");
        wordStrings.add("\u4e3b\u64ad\u58f0\u97f3\u597d\u597d\u542c");
        wordStrings.add("666");
        alwaysWordAdapter.setList(wordStrings);
        alwaysWordAdapter.setOnWordClickListener(new AlawsWordAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(String text) {
                if (ClickUtil.isQuickClick()) {
                    return;
                }
                TyMsgBean gameMsgBean = new TyMsgBean();
                gameMsgBean.setSelf(true);
                gameMsgBean.setItemType(0);
                gameMsgBean.setContent(text);
                wordListAdapter.addData(gameMsgBean);
                wordList.scrollToPosition(wordListAdapter.getItemCount() - 1);
                RoomManager.getInstance().getMessageList().add(gameMsgBean);
                ImChatManager.getInstance().sendChatText(text);
            }
        });
        wordSelectedView.setOnSeletedListener(new WordListSelectedView.OnWordSelectedListener() {
            @Override
            public void onSelected(int filter) {
                // Rebuilds the visible list from RoomManager's full list, so switching filters
                // loses nothing. Filter 1 keeps every message, and filter 2 keeps item types 0,
                // 11, 7, 8 and 5; any other value yields an empty list. These listeners read
                // wordListAdapter only when they fire, after it is assigned below.
                List<TyMsgBean> list = new ArrayList<>();
                for (TyMsgBean gameMsgBean : RoomManager.getInstance().getMessageList()) {
                    if (filter == 1) {
                        list.add(gameMsgBean);
                    } else if (filter == 2) {
                        if (gameMsgBean.getItemType() == 0
                                || gameMsgBean.getItemType() == 11
                                || gameMsgBean.getItemType() == 7
                                || gameMsgBean.getItemType() == 8
                                || gameMsgBean.getItemType() == 5
                        ) {
                            list.add(gameMsgBean);
                        }
                    }

                }

                wordListAdapter.setFilterType(filter);
                wordListAdapter.setList(list);
                wordList.scrollToPosition(wordListAdapter.getItemCount() - 1);
            }
        });
        wordListAdapter = new WordListAdapter();
        // Tapping a name opens the user info dialog, and a blank id is ignored. Long-pressing a
        // name opens the input box prefilled with "@" plus the id and a space. A red-packet row
        // opens the open-packet dialog for that packet id.
        wordListAdapter.setActionListener(new WordListAdapter.OnItemActionListener() {
            @Override
            public void onUserClick(String userid) {
                if (TextUtils.isEmpty(userid)) {
                    return;
                }
                showUserInfoDialog(userid);
            }

            @Override
            public void onJinliClick() {
            }

            @Override
            public void onRedpacketClick(RoomRedpacketBean packet) {
                OpenRedPackDialog openRedPackDialog = new OpenRedPackDialog();
                openRedPackDialog.showDialog(getChildFragmentManager());
                openRedPackDialog.setPackageId(packet.getPackageId());
            }

            @Override
            public void onNicknameLongClick(String userid) {
                showInputDialog("@" + userid + " ");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        //设置列表向下展开
        layoutManager.setStackFromEnd(true);
        wordList.setLayoutManager(layoutManager);
        wordList.setAdapter(wordListAdapter);
        wordListAdapter.addData(RoomManager.getInstance().getMessageList());
        wordList.scrollToPosition(wordListAdapter.getItemCount() - 1);
        // Only works while an anchor is pending. As soon as the last visible position reaches the
        // anchor, the badge hides and both counters reset.
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (newMsgAnchorPosition == 0) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();
                if (position >= newMsgAnchorPosition) {
                    newMsgAnchorPosition = 0;
                    unreadCount = 0;
                    newMsgTv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets this fragment as RoomManager's message listener on every start, so a fragment that
        // comes back to the foreground receives messages again.
        RoomManager.getInstance().setMessageListener(this);
    }

    /**
     * Routes a banner tap by its androidRouter string, testing the branches in order. A value
     * beginning with "http" opens the web page through RouteNavigator.openWeb; the other branches
     * open the Qyfkd or Qtgh dialog or navigate by route.
     */
    private void onBannerClick(BannerRes data) {
        if (data.getAndroidRouter().equals("")) {
            showQyfkdHomeDialog();
        } else {
            if (data.getAndroidRouter().startsWith("http")) {
                RouteNavigator.openWeb(data.getAndroidRouter());
            } else if (data.getAndroidRouter().startsWith("")) {
                showQtghHomeDialog();
            } else {
                RouteNavigator.navigate(data.getAndroidRouter());
            }
        }
    }

    private void initBanners() {
        // Both banners start at position 0 and take this fragment as their lifecycle observer.
        // Each adapter starts with an empty list, binds the image through ImageLoader, and sends
        // item taps to onBannerClick. The loaders later fill the adapters, so this must run first.
        banner.setStartPosition(0);
        bannerOther.setStartPosition(0);
        banner.addBannerLifecycleObserver(this);
        bannerOther.addBannerLifecycleObserver(this);
        CircleIndicator circleIndicator = new CircleIndicator(getContext());
        banner.setIndicator(circleIndicator, true);
        CircleIndicator otherIndicator = new CircleIndicator(getContext());
        bannerOther.setIndicator(otherIndicator, true);
        topBannerAdapter = new SamllBannerAdapter(new ArrayList<BannerRes>()) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                bindBanner((ViewHolder) holder, (BannerRes) data, position, size);
            }

            public void bindBanner(ViewHolder holder, BannerRes data, int position, int size) {
                ImageLoader.getInstance().load(holder.imageView, data.getImg());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        onBannerClick(data);
                    }
                });
            }
        };
        otherBannerAdapter = new SamllBannerAdapter(new ArrayList<BannerRes>()) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                bindBanner((ViewHolder) holder, (BannerRes) data, position, size);
            }

            public void bindBanner(ViewHolder holder, BannerRes data, int position, int size) {

                ImageLoader.getInstance().load(holder.imageView, data.getImg());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        onBannerClick(data);
                    }
                });
            }
        };
        banner.setAdapter(topBannerAdapter, false);
        bannerOther.setAdapter(otherBannerAdapter, false);

    }

    /**
     * 添加房间欢迎语，公告，进房间提示
     */
    private void addWelcomeMessages() {
        // Runs only on the first entry, before RoomManager reports the join as done; on a rejoin
        // the history already comes from initChatViews. The shown list is reset, then a welcome
        // row of type 1 is added. The announcement row of type 4 is added only when room info has
        // a non-empty announcement. Each row also goes into the shared message list.
        if (!RoomManager.getInstance().isJoinDone()) {
            wordListAdapter.setList(new ArrayList<>());
            TyMsgBean gameMsgBean = new TyMsgBean();
            gameMsgBean.setSelf(true);
            gameMsgBean.setContent(UserManager.getInstance().getConfig().getWelcomeMSg());
            gameMsgBean.setItemType(1);
            wordListAdapter.addData(gameMsgBean);
            RoomManager.getInstance().getMessageList().add(gameMsgBean);
            if (RoomManager.getInstance().getRoomInfo() != null && !TextUtils.isEmpty(RoomManager.getInstance().getRoomInfo().getAnnouncement())) {
                TyMsgBean gameMsgBean2 = new TyMsgBean();
                gameMsgBean2.setSelf(true);
                gameMsgBean2.setContent(RoomManager.getInstance().getRoomInfo().getAnnouncement());
                gameMsgBean2.setItemType(4);
                wordListAdapter.addData(gameMsgBean2);
                RoomManager.getInstance().getMessageList().add(gameMsgBean2);
            }

            // Users whose type is "checker" get no entry row. For everyone else, a type 5 row is
            // added and an EnterRoomBean is built from the session's entry effect and vehicle. The
            // avatar and nickname are filled only when an entry effect exists, and onEnterRoom is
            // called only when the bean reports isShow.
            if (!"checker".equals(UserManager.getInstance().getUserInfo().getUserType())) {
                TyMsgBean gameMsgBean3 = new TyMsgBean();
                gameMsgBean3.setSelf(true);
                gameMsgBean3.setItemType(5);
                wordListAdapter.addData(gameMsgBean3);
                RoomManager.getInstance().getMessageList().add(gameMsgBean3);
                EnterRoomBean enterRoomBean = new EnterRoomBean();
                String entryEffect = SessionClearer.getInstance().getUserProps().getEntryEffect();
                if (!TextUtils.isEmpty(entryEffect)) {
                    enterRoomBean.setEntryEffect(entryEffect);
                    enterRoomBean.setFromAvatar(SessionClearer.getInstance().getUserInfo().getAvatar());
                    enterRoomBean.setFromNickName(SessionClearer.getInstance().getUserInfo().getNickname());
                }
                String vehicle = SessionClearer.getInstance().getUserProps().getVehicle();
                if (!TextUtils.isEmpty(vehicle)) {
                    enterRoomBean.setVehicle(vehicle);
                }
                if (enterRoomBean.isShow()) {
                    onEnterRoom(enterRoomBean);
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes onActivityCreated: observers come off, and the ticker is cancelled so no ticks
        // reach the destroyed views.
        super.onDestroyView();
        //注销聊天室状态监听
        registerChatObservers(false);
        countDownTimer.cancel();
    }

    @Override
    public void onMicStatusChanged(int status) {
        // Returns quietly before the views are bound. A status above 0 shows the open-mic icon; 0
        // or below shows the closed one.
        if (ivMicStatus == null) {
            return;
        }
        ivMicStatus.setImageResource(status > 0 ? R.drawable.room_icon_bottom_open_mic : R.drawable.room_icon_mic_close);
    }

    /**
     * 会话列表
     */
    private void showConversationDialog() {
        // Created lazily and reused across calls.
        if (conversationDialog == null) {
            conversationDialog = new ConversationDialog();
        }
        conversationDialog.showDialog(getChildFragmentManager());
    }


    /**
     * 显示礼物动画
     */
    @Override
    public void onGiftAnim(GiftAnimBean giftAnimBean) {
        if (roomListener == null) {
            return;
        }
        roomListener.onGiftAnim(giftAnimBean);
    }

    @Override
    public void onNewMessage(TyMsgBean gameMsgBean) {
        // The row is added before isAtBottom runs, so its item count includes the new message. At
        // the bottom, the list scrolls down and the badge clears. Otherwise the badge counts up,
        // for example 1, 2, 3 for three arrivals, and from 99 on a fixed text replaces the number.
        wordListAdapter.addData(gameMsgBean);
        if (wordList != null && newMsgTv != null) {
            // 判断是否在底部
            if (isAtBottom()) {
                newMsgTv.setVisibility(View.GONE);
                unreadCount = 0;
                wordList.scrollToPosition(wordListAdapter.getItemCount() - 1);
            } else {
                unreadCount++;
                newMsgTv.setVisibility(View.VISIBLE);
                newMsgTv.setText(unreadCount >= 99 ? "" : unreadCount + "");
            }
        }
    }

    @Override
    public void onTopNotify(TopNotifyBean topNotifyBean) {
        if (roomListener == null) {
            return;
        }
        roomListener.onTopNotify(topNotifyBean);
    }

    @Override
    public void onRoomClosed() {
        //判断activity
        if (getActivity() instanceof RoomAc) {
            getActivity().finish();
        }
    }

    @Override
    public void onInvite(InviteBean inviteBean) {
        // Confirming the invitation asks for a seat with index -1, meaning no particular seat,
        // through requestSeat. Note that this path skips the microphone permission request.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitleText("");
        confirmDialog.setContentText("");
        confirmDialog.setConfirmButton("", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                confirmDialog.dismiss();
                requestSeat(-1);
            }
        });
        confirmDialog.setCancelButton("", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onRedPacketReceived(RoomRedpacketBean packet) {
        if (roomListener == null) {
            return;
        }
        roomListener.onRedPacket(packet);
    }

    /**
     * 同步当前房间人数
     */
    @Override
    public void onRoomInfoSync(RoomInfoSyncBean info) {
        // Lighter than applyRoomInfo: it updates only the hot value text and touches nothing in
        // RoomManager.
        if (tvOnlineNum == null || info == null) {
            return;
        }
        tvOnlineNum.setText(IdUtils.formatCount(info.getHotValue()) + "");
    }

    /**
     * Decides whether the list counts as at the bottom, and also updates the unread anchor. It is
     * true when every item fits on screen, or when scrolling is idle and the last visible row is
     * within 4 of the end. Example: 30 items, idle, last visible 26 gives true, since 26 >= 30 -
     * 4. Last visible 25 gives false and sets the anchor to 29 if none is set. During a fling the
     * method returns false even near the end.
     */
    private boolean isAtBottom() {
        LinearLayoutManager lm = (LinearLayoutManager) wordList.getLayoutManager();
        if (lm == null) {
            return false;
        }
        int childCount = lm.getChildCount();
        int itemCount = lm.getItemCount();
        int lastVisible = lm.findLastVisibleItemPosition();
        int scrollState = wordList.getScrollState();
        if (childCount >= itemCount) {
            newMsgAnchorPosition = 0;
            return true;
        }
        int adapterCount = itemCount;
        if (lastVisible >= adapterCount - 4 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            newMsgAnchorPosition = 0;
            return true;
        }
        // 不在底部
        if (newMsgAnchorPosition == 0) {
            newMsgAnchorPosition = itemCount - 1;
        }
        return false;
    }

    /**
     * Builds but does not show a 240 by 270 dp popup holding the room announcement, or empty text
     * when no room info is stored. The caller positions it. A transparent background with
     * focusable and outside-touchable set lets a tap outside dismiss it.
     */
    protected PopupWindow createRoomRulePopup() {
        String announcement = RoomManager.getInstance().getRoomInfo() != null ? RoomManager.getInstance().getRoomInfo().getAnnouncement() : "";
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setWidth(DensityUtil.dp2px(240));
        popupWindow.setHeight(DensityUtil.dp2px(270));
        View view =
                LayoutInflater.from(context).inflate(R.layout.dialog_room_rlue, null, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(announcement);
        popupWindow.setContentView(view);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }

    @Override
    public void onPkResult(MsgPkReslutBean PkReslutBean) {

    }

    @Override
    public void onPkValueList(MsgPkValueListBean pkValueListBean) {

    }


    /**
     * 上麦
     */
    public void requestSeat(int index) {
        // Every room request returns at once when no RoomInfo is stored, because the roomId comes
        // from it. A negative index leaves out seatIndex. On success the returned RoomInfo goes
        // through applyRoomInfo, which redraws the seats and resets the client role; on failure
        // the server message is shown.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        if (index >= 0) {
            map.put("seatIndex", index);
        }
        ApiProvider.roomApi().upSeat(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<RoomInfo>) o);
                    }

                    public void onResponse(ApiResponse<RoomInfo> response) {
                        applyRoomInfo(response.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }
                }));
    }


    /**
     * 下麦
     */
    public void requestLeaveSeat() {
        // Requests leaving the user's own seat. The server's updated RoomInfo is applied on
        // success, and the error message is shown on failure.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        ApiProvider.roomApi().downSeat(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<RoomInfo>) o);
                    }

                    public void onResponse(ApiResponse<RoomInfo> response) {
                        applyRoomInfo(response.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.make(getContext(), msg).show();
                    }
                }));
    }


    /**
     * applyRoomInfo runs first, and inside it onSeatListChanged sets a role from the seat's mute
     * flag. The explicit switchClientRole afterwards takes precedence: opType 0 gives role 0 and
     * any other value gives role 1. A failure uses only the observer's default handling.
     */
    public void requestMicSwitch(final int opType) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("opType", opType);
        ApiProvider.roomApi().operateRoomMic(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<RoomInfo>) o);
                    }

                    public void onResponse(ApiResponse<RoomInfo> response) {
                        applyRoomInfo(response.getData());
                        if (opType == 0) {
                            ToastUtil.showToast(getContext(), "");
                            RoomManager.getInstance().switchClientRole(0);
                        } else {
                            ToastUtil.showToast(getContext(), "");
                            RoomManager.getInstance().switchClientRole(1);
                        }
                    }
                }));
    }


    /**
     * Sends mic opType 2 with the countdown length in seconds. Success changes nothing locally.
     */
    public void requestCountDown(int seconds) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        map.put("opType", 2);
        map.put("countDownSec", seconds);
        ApiProvider.roomApi().operateRoomMic(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<RoomInfo>) o);
                    }

                    public void onResponse(ApiResponse<RoomInfo> response) {
                    }
                }));
    }

    /**
     * Sends a user operation for the room. After the server succeeds, opType 6 also removes the
     * user from the NIM chat room through kickUserFromChat. Types 0, 1 and 6 show a toast; other
     * types succeed silently. Failures show the server message.
     */
    public void requestUserOperation(final int opType, final String userId) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());

        map.put("opType", opType);
        map.put("", userId);
        ApiProvider.roomApi().operateRoomUser(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<Boolean>) o);
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        NetLogger.log("opType " + opType);
                        if (6 == opType) {
                            kickUserFromChat(userId);
                            ToastUtil.showToast(getContext(), "");
                        }
                        if (opType == 1) {
                            ToastUtil.showToast(getContext(), "");
                        }
                        if (opType == 0) {
                            ToastUtil.showToast(getContext(), "");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }


                }));
    }

    /**
     * Removes the member from the NIM chat room identified by the RoomInfo channel id.
     * IdUtils.toAccount turns the user id into the IM account, and the reason goes in the
     * extension map. The result is only logged, so a failed kick is not shown to the user.
     */
    protected void kickUserFromChat(String userId) {
        Map<String, Object> chatOptions = new HashMap<>();
        chatOptions.put("reason", "kick");

        NIMClient.getService(ChatRoomService.class).kickMember(RoomManager.getInstance().getRoomInfo().getChannelId(), IdUtils.toAccount(userId), chatOptions).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                NetLogger.log("");
            }

            @Override
            public void onFailed(int code) {
                NetLogger.log("onFailed code \uff1a " + code);
            }

            @Override
            public void onException(Throwable exception) {
                NetLogger.log("onException \uff1a ");
            }
        });
    }

    /**
     * Shows the mic toggle only to users on a seat. Anyone off seat is also switched to client
     * role 1, which matches the role onSeatListChanged assigns to users without a seat.
     */
    protected void refreshMicStatus() {
        if (ivMicStatus == null) {
            return;
        }
        if (RoomManager.getInstance().isSelfOnSeat()) {
            ivMicStatus.setVisibility(View.VISIBLE);
        } else {
            RoomManager.getInstance().switchClientRole(1);
            ivMicStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 清空用户魅力值
     */
    public void clearUserCharm(String userId) {
        // With a non-empty userId, only that user's charm is cleared. Without one, only the roomId
        // is sent, which is what the clear-all path in the more dialog relies on.
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        ApiProvider.roomApi().clearRoomCharm(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<Boolean>) o);
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        ToastUtil.showToast(getContext(), "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }
                }));
    }

    /**
     * Adds or removes this fragment in RoomBroadcastManager; each add must be balanced by a
     * remove.
     */
    private void setRoomEventListening(boolean listening) {
        if (listening) {
            RoomBroadcastManager.getInstance().addListener(this);
        } else {
            RoomBroadcastManager.getInstance().removeListener(this);
        }
    }

    //管理员设置
    protected void onRoomUserClick(RoomUserListBean roomUserListBean) {
        showUserInfoDialog(roomUserListBean.getUserId());
    }

    /**
     * Used by the header follow icon. Only the icon changes on success, and the stored RoomInfo's
     * like flag is left as it is, unlike in followRoom and unfollowRoom.
     */
    public void requestFollowRoom(final boolean isFollow) {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("liked", isFollow);
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        ApiProvider.roomApi().likeRoom(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<Boolean>) o);
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        if (isFollow) {
                            ToastUtil.showTip(getContext(), "");
                            ivRoomFollow.setSelected(true);
                        } else {
                            ivRoomFollow.setSelected(false);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }
                }));
    }

    @Override
    public void onReminderChanged(ReminderItem item) {
        // INVISIBLE rather than GONE keeps the dot's layout space, so nearby views do not shift as
        // the unread count changes.
        if (item.getUnread() > 0) {
            tvRepPoint.setVisibility(View.VISIBLE);
        } else {
            tvRepPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEnterRoom(EnterRoomBean enterRoomBean) {
        // Entry effects are drawn by the host, so without a listener they are dropped.
        if (roomListener == null) {
            return;
        }
        roomListener.onEnterRoom(enterRoomBean);
    }

    /**
     * Fetches the current room from the server. Both initial loading and reconnects use this. An
     * empty roomId skips the call. On success the info is applied and the cover is loaded rounded
     * into the header icon. Errors stay silent.
     */
    private void loadRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        NetLogger.log("getRoomDetail : " + roomId);
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", roomId);
        ApiProvider.roomApi().getRoomDetail(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<RoomInfo>) o);
                    }

                    public void onResponse(ApiResponse<RoomInfo> response) {
                        applyRoomInfo(response.getData());
                        ImageLoader.getInstance().loadRounded(ivRoomIcon, response.getData().getCover());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    public void onScreenCleared() {
        // Empties only the displayed rows; RoomManager's message list is left unchanged.
        wordListAdapter.setList(new ArrayList<>());
    }


    /**
     * Asks the server to clear the public screen. On success only a tip is shown, and on failure
     * the error message.
     */
    private void clearRoomMessages() {
        if (RoomManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        ApiProvider.roomApi().clearRoomMessages(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<Boolean>) o);
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        ToastUtil.showTip(getContext(), "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showTip(getContext(), msg);
                    }
                }));
    }

    @Override
    public void onMicClick(View view, SeatListBean seatListBeans, final int index) {
        // Handles a tap on a seat. An occupied, unlocked seat opens its user's info. An empty or
        // locked seat offers the owner or a manager the seat dialog, whose first action requests
        // that seat and whose second does nothing. Guests tapping such a seat get no response.
        if (seatListBeans != null) {
            /**
             * 有用户
             */
            if (!TextUtils.isEmpty(seatListBeans.getUserId()) && !seatListBeans.isLocked()) {
                showUserInfoDialog(seatListBeans.getUserId());
            } else {
                /**
                 * 麦位上无人，房主或管理员可操作锁麦
                 */
                if (!RoomManager.getInstance().isGuest()) {
                    OpatateMicDialog opatateMicDialog = new OpatateMicDialog(seatListBeans.isLocked(), index);
                    opatateMicDialog.setOperateListener(new OpatateMicDialog.MicOperateListener() {
                        @Override
                        public void onFirstAction() {
                            requestMicWithPermission(index);
                        }

                        @Override
                        public void onSecondAction() {


                        }
                    });
                    opatateMicDialog.showDialog(getChildFragmentManager());
                }
            }
        } else {
            // With no seat data, managers still get the dialog, unlocked. Guests go straight to
            // the microphone permission request and then ask for that seat index.
            if (!RoomManager.getInstance().isGuest()) {
                OpatateMicDialog opatateMicDialog = new OpatateMicDialog(false, index);
                opatateMicDialog.setOperateListener(new OpatateMicDialog.MicOperateListener() {
                    @Override
                    public void onFirstAction() {
                        requestMicWithPermission(index);
                    }

                    @Override
                    public void onSecondAction() {
                    }
                });
                opatateMicDialog.showDialog(getChildFragmentManager());
            } else {
                requestMicWithPermission(index);
            }
        }
    }

    /**
     * Shown to the owner on first entry in loadRoomOnEnter, so microphone access is asked for
     * early. Both outcomes are ignored.
     */
    public void showRecordPermissionTip() {
        ErrorCodeHandler.requestPermission(getContext(), "", "\u4e3a\u4e86\u53d1\u9001\u8bed\u97f3\u6d88\u606f\u3001\u8bed\u97f3\u901a\u8bdd\u6216\u8fde\u9ea6\u529f\u80fd\u76ee\u7684\uff0c\u9700\u83b7\u53d6\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u4e0d\u6388\u6743\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002", new ErrorCodeHandler.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The seat request is sent only after RECORD_AUDIO is granted; denial ends the flow without a
     * message. index passes through unchanged, so -1 still means no specific seat.
     */
    public void requestMicWithPermission(final int index) {
        ErrorCodeHandler.requestPermission(getContext(), "", "\u4e3a\u4e86\u53d1\u9001\u8bed\u97f3\u6d88\u606f\u3001\u8bed\u97f3\u901a\u8bdd\u6216\u8fde\u9ea6\u529f\u80fd\u76ee\u7684\uff0c\u9700\u83b7\u53d6\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u4e0d\u6388\u6743\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002", new ErrorCodeHandler.PermissionCallback() {
            @Override
            public void onGranted() {
                requestSeat(index);
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Sends room operation opType 2 for the current room id. Success and onFail toasts are shown,
     * while other errors stay silent because showErrorMsg returns false.
     */
    private void clearRoomCharm() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("opType", 2);
        map.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        ApiProvider.roomApi().operateRoom(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((ApiResponse<Boolean>) o);
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        ToastUtil.showToast(getContext(), "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }


    /**
     * 显示人员操作dialog
     */
    private void showUserOperateDialog(final String userId) {
        // Maps operation types from the user operation dialog. Types 2 to 6 go through
        // showOperateConfirm, with type 6 carrying its own prompt text. Type 7 confirms and then
        // clears this user's charm. Type 8 opens the mic countdown dialog, with the user id set
        // after showing. Any other type is sent at once and the dialog closed.
        final RoomOpatateDialog dialog = new RoomOpatateDialog(String.valueOf(userId));
        dialog.setOperationListener(new RoomOperationListener() {
            @Override
            public void onOperate(int type) {
                if (type == 4) {
                    showOperateConfirm("", type, String.valueOf(userId), dialog);
                } else if (type == 5) {
                    showOperateConfirm("", type, String.valueOf(userId), dialog);
                } else if (2 == type) {
                    showOperateConfirm("", type, String.valueOf(userId), dialog);
                } else if (type == 3) {
                    showOperateConfirm("", type, String.valueOf(userId), dialog);
                } else if (type == 6) {
                    showOperateConfirm("\u786e\u5b9a\u79fb\u51fa\u623f\u95f4\uff1f", type, String.valueOf(userId), dialog);

                } else if (type == 7) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setTitleText("");
                    confirmDialog.setContentText("\u786e\u8ba4\u8981\u6e05\u96f6\u5f53\u524d\u7528\u6237\u7684\u9b45\u529b\u503c\u5417\uff1f");
                    confirmDialog.setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            com.bytedance.applog.tracker.Tracker.onClick(view);
                            confirmDialog.dismiss();
                            clearUserCharm(String.valueOf(userId));
                        }
                    });
                    confirmDialog.setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            com.bytedance.applog.tracker.Tracker.onClick(view);
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else if (type == 8) {
                    //倒计时
                    MicCoutDownDialog micCoutDownDialog = new MicCoutDownDialog();
                    micCoutDownDialog.showDialog(getChildFragmentManager());
                    micCoutDownDialog.setUserId(userId);
                } else {
                    requestUserOperation(type, String.valueOf(userId));
                    dialog.dismiss();
                }
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * The confirmed action closes both the confirm dialog and, when one is given, the operate
     * dialog before sending. The manager-list path passes null because it has no operate dialog.
     */
    private void showOperateConfirm(String content, final int type, final String userId, final RoomOpatateDialog operateDialog) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitleText("");
        confirmDialog.setContentText(content);
        confirmDialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                confirmDialog.dismiss();
                if (operateDialog != null) {
                    operateDialog.dismiss();
                }
                requestUserOperation(type, String.valueOf(userId));
            }
        });
        confirmDialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void showInputDialog(String text) {
        // A new input dialog is built on each call. The prefill text, such as an "@" mention, is
        // set after showDialog.
        if (ClickUtil.isFastClick()) {
            return;
        }
        inputTxtDialog = new InputTxtDialog();
        inputTxtDialog.setSendListener(s -> sendTextMessage(s));
        inputTxtDialog.showDialog(getChildFragmentManager());
        inputTxtDialog.setInputText(text);
    }

    /**
     * onChatTextSent runs before sending, whatever the outcome. The local row is created only in
     * onSent from the returned ChatRoomMessage, so a failed send never appears in the list and
     * only shows its error.
     */
    private void sendTextMessage(final String text) {
        onChatTextSent(text);
        ImChatManager.getInstance().sendTextWithCallback(text, new ImChatManager.ChatSendCallback() {
            @Override
            public void onSent(ChatRoomMessage message) {
                TyMsgBean gameMsgBean = new TyMsgBean(message);

                gameMsgBean.setSelf(true);
                gameMsgBean.setItemType(0);
                gameMsgBean.setContent(text);
                RoomManager.getInstance().getMessageList().add(gameMsgBean);
                onNewMessage(gameMsgBean);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
            }
        });
    }

    /**
     * The dialog instance is reused, but each call replaces its arguments and callbacks, so the
     * callbacks refer to the latest userId.
     */
    protected void showUserInfoDialog(final String userId) {
        if (userInfoDialog == null) {
            userInfoDialog = new UserInfoDialog();
        }
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        userInfoDialog.setArguments(arg);
        userInfoDialog.setCallback2(new UserInfoActionListener() {
            @Override
            public void onSendGift(UserInfo userInfo) {
                userInfoDialog.dismiss();
                // Builds a minimal seat record from the profile, so the gift panel opens with this
                // user already chosen as recipient.
                SeatListBean seatListBean = new SeatListBean();
                seatListBean.setAvatar(userInfo.getAvatar());
                seatListBean.setUserId(userInfo.getUserId());
                seatListBean.setNickname(userInfo.getNickname());
                GiftManager.getInstance().setSelectedUser(seatListBean);
                if (roomListener == null) {
                    return;
                }
                roomListener.onGiftClick();
            }

            @Override
            public void onSendMessage(UserInfo userInfo) {
            }

            @Override
            public void onDownMic() {
                // After confirmation, both dialogs close and the current user's own seat is
                // released.
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitleText("");
                confirmDialog.setContentText("");
                confirmDialog.setConfirmButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                        userInfoDialog.dismiss();
                        requestLeaveSeat();
                    }
                });
                confirmDialog.setCancelButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onMoreOperate(UserInfo userInfo) {
                userInfoDialog.dismiss();
                // Only owners and managers go on to the user operation dialog; for guests the info
                // dialog simply closes.
                if (!RoomManager.getInstance().isGuest()) {
                    showUserOperateDialog(String.valueOf(userId));
                }

            }

            @Override
            public void onClearMic(UserInfo userInfo) {
                // Confirms, then clears this one user's charm through clearUserCharm with their
                // id.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setTitleText("");
                confirmDialog.setContentText("\u786e\u8ba4\u8981\u6e05\u96f6\u5f53\u524d\u7528\u6237\u7684\u9b45\u529b\u503c\u5417\uff1f");
                confirmDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                        clearUserCharm(String.valueOf(userId));
                    }
                });
                confirmDialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        userInfoDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Empty hook called with the text just before it is sent.
     */
    protected void onChatTextSent(String content) {
    }

    /**
     * 显示表情dialog
     */
    private void showEmojiDialog() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // A new emoji dialog is built on each call, behind a fast-click guard. A pick becomes a
        // self row of type 7 holding the image URL, the emoji id and the result id. It is appended
        // to the shared list and then shown through onNewMessage, which also handles scrolling and
        // the badge.
        emojiDialog = new EmojiDialog();
        emojiDialog.showDialog(getChildFragmentManager());

        emojiDialog.setEmojiSelectListener(new EmojiDialog.EmojiSelectListener() {
            @Override
            public void onEmojiSelected(EmojiItemBean emojiItemBean, int id) {
                EmojiTyMsgBean gameMsgBean = new EmojiTyMsgBean();
                gameMsgBean.setSelf(true);
                gameMsgBean.setItemType(7);
                gameMsgBean.setContent(emojiItemBean.getUrl());
                gameMsgBean.setId(emojiItemBean.getId());
                gameMsgBean.setResult(id);
                RoomManager.getInstance().getMessageList().add(gameMsgBean);
                onNewMessage(gameMsgBean);
            }
        });
    }

    /**
     * Called on the UI thread once per ticker tick. It clears seat selections only when the
     * subclass provides seatsView.
     */
    public void onCountDownTick() {
        if (seatsView != null) {
            seatsView.clearSelections();
        }
    }

    @Override
    public void onSeatCountDownChanged(List<Integer> countDownList) {
        // Ignored when there is no seat view or no list.
        if (seatsView != null && countDownList != null) {
            seatsView.setCoutDown(countDownList);
        }
    }

    @Override
    public void onVolumeChanged(HashMap<String, Integer> volumes) {
        // Rewrites every seat's speaking flag on each report. A seat speaks when it has a user
        // whose id appears as a key in volumes; the volume values are not compared. Example:
        // volumes {"12": 40} marks the seat of user 12 as speaking and clears the flag on all
        // others, empty seats included.
        if (seatsView == null) {
            return;
        }
        List<SeatListBean> seats = seatsView.getData();
        for (int i = 0; i < seats.size(); i++) {
            SeatListBean seat = seats.get(i);
            seat.setMicSpeaking(!TextUtils.isEmpty(seat.getUserId()) && volumes.containsKey(seat.getUserId()));
            seatsView.updateSpeaking(i, seat);
        }
    }

    @Override
    public void onEmojiShow(int userId, String url) {
        // The int id is turned into a string and compared with each seat's userId. Every seat that
        // matches gets the emoji.
        if (seatsView == null) {
            return;
        }
        List<SeatListBean> seats = seatsView.getData();
        for (int i = 0; i < seats.size(); i++) {
            if (String.valueOf(userId).equals(seats.get(i).getUserId())) {
                seatsView.setSeatEmoji(i, url);
            }
        }
    }

    /**
     * 关注直播间
     */
    private void followRoom() {
        // Used by the more-operations dialog. On success it writes liked = true into the stored
        // RoomInfo and selects the icon, so a later applyRoomInfo of the stored info keeps the
        // same state.
        Map<String, Object> hashMap = new ArrayMap<>();
        //直播间ID
        hashMap.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        hashMap.put("liked", true);
        ApiProvider.roomApi().likeRoom(RequestBuilder.build(hashMap))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        onResponse((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        RoomManager.getInstance().getRoomInfo().setLike(true);
                        ivRoomFollow.setSelected(true);
                    }
                }));
    }

    /**
     * 取消关注直播间
     */
    private void unfollowRoom() {
        // Mirror of followRoom: on success it writes liked = false into the stored RoomInfo and
        // deselects the icon.
        Map<String, Object> hashMap = new ArrayMap<>();
        //直播间ID
        hashMap.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        hashMap.put("liked", false);
        ApiProvider.roomApi().likeRoom(RequestBuilder.build(hashMap))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        onResponse((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void onResponse(ApiResponse<Boolean> response) {
                        RoomManager.getInstance().getRoomInfo().setLike(false);
                        ivRoomFollow.setSelected(false);
                    }
                }));
    }

    @Override
    protected void initView() {
        super.initView();
        // The order matters. roomId must be read before anything can load. initChatViews creates
        // wordListAdapter, which addWelcomeMessages uses. initBanners creates the banner adapters
        // that the banner loaders fill.
        roomId = getArguments().getString("roomId");
        NetLogger.log("BaseRoomFg initViews roomId : " + roomId);
        RoomManager.getInstance().setVolumeListener(this);
        initChatViews();
        addWelcomeMessages();
        initBanners();
        loadTopBanners();
        loadRoomOnEnter();
        loadBottomBanners();
        hideNoticeContent();
    }

    private void loadRoomOnEnter() {
        NetLogger.log("getRoomInfo ChatRoomManager.getInstance().isReJoin() : " + RoomManager.getInstance().isJoinDone());
        // On a rejoin, any cached info is shown first and a fresh detail is still fetched. On a
        // first entry with cached info, the owner gets the microphone prompt and the cached info
        // is used without a fetch. Without cached info, the detail is fetched.
        if (RoomManager.getInstance().isJoinDone()) {
            if (RoomManager.getInstance().getRoomInfo() != null) {
                ImageLoader.getInstance().loadRounded(ivRoomIcon, RoomManager.getInstance().getRoomInfo().getCover());
                applyRoomInfo(RoomManager.getInstance().getRoomInfo());
            }
            loadRoomDetail(roomId);
        } else {
            if (RoomManager.getInstance().getRoomInfo() != null) {
                if (RoomManager.getInstance().isOwner()) {
                    showRecordPermissionTip();
                }
                ImageLoader.getInstance().loadRounded(ivRoomIcon, RoomManager.getInstance().getRoomInfo().getCover());
                applyRoomInfo(RoomManager.getInstance().getRoomInfo());
            } else {
                loadRoomDetail(roomId);
            }
        }
    }


    /**
     * The notice text area starts hidden but keeps its layout space.
     */
    private void hideNoticeContent() {
        tvNoticeContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats) {
        // Shows Agora's network transport delay in milliseconds, with a coloured dot. Up to 100 ms
        // is green, 101 to 200 ms orange, and above 200 ms red. Example: 150 ms shows an orange
        // dot with the text "150". Reports that arrive before the view is bound are ignored.
        if (remoteAudioStats == null) {
            return;
        }
        if (tvDelay == null) {
            return;
        }
        networkDelay = remoteAudioStats.networkTransportDelay;
        tvDelay.setVisibility(View.VISIBLE);
        if (networkDelay <= 100) {
            tvDelay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_green_circle, 0, 0, 0);
        } else if (networkDelay <= 200) {
            tvDelay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_orange_circle, 0, 0, 0);
        } else {
            tvDelay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_red_circle, 0, 0, 0);
        }
        tvDelay.setText(networkDelay + "");
    }

    /**
     * Last delay reported by onRemoteAudioStats; it is stored but only written, never read, in
     * this class.
     */
    private int networkDelay;

}
