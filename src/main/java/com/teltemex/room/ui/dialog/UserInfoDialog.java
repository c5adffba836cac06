/*
 * Shows a room member's profile in a bottom dialog and maps its buttons to follow, chat, gift and
 * seat actions. initView reads the user id from the arguments, binds views, then starts four
 * independent requests (profile, follow relation, CP info, gift wall), and each callback fills its
 * own views. The profile is kept in userInfo, and the gift, message, more and clear-mic listener
 * calls fire only when both the listener and userInfo are set. Follow state lives in the follow
 * text's selected flag. For guests the more button opens a popup whose blacklist entry calls the
 * room block API and then kicks the user from the chat room.
 */
package com.teltemex.room.ui.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.CpUserInfoBean;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserRealationBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;
import com.teltemex.room.listener.UserInfoActionListener;
import com.teltemex.room.ui.adapter.UserInfoDialogGiftAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间用户详情
 */
public class UserInfoDialog extends BaseBottomDialog implements View.OnClickListener {


    /**
     * Target user id from the "userId" argument; it stays empty until initView runs, and each
     * request sends it either plain or through IdUtils.encodeId, depending on the call.
     */
    private String userId = "";

    private ImageView avatarImage;
    private TextView nameText;
    private SexAndAgeView sexAgeView;
    private TextView cityText;
    /**
     * Its selected state is the follow flag: selected means the viewer already follows this user,
     * and a tap sends the opposite value.
     */
    private TextView followText;
    private FrameLayout sendMsgLayout;
    private FrameLayout sendGiftLayout;
    private FrameLayout followLayout;
    private LevelView wealthLevelView;
    private LevelView charmLevelView;
    private FrameLayout downMicLayout;
    private FrameLayout clearMicLayout;
    private ImageView moreOperateImage;

    private LinearLayout giftWallLayout;
    private RecyclerView giftRecyclerView;
    private UserInfoDialogGiftAdapter giftAdapter;

    /**
     * Pair for the CP block: the right side shows the profiled user from loadUserInfo, and the
     * left side shows the data returned by loadCpInfo.
     */
    private ImageView leftAvatarImage;
    private ImageView rightAvatarImage;
    private TextView leftNicknameText;
    private TextView rightNicknameText;
    private TextView intimacyText;

    private LiangView idView;

    private ImageView nobleImage;

    private SVGAImageView seatSvgaView;

    //用户信息
    private UserInfo userInfo;

    /**
     * Sets the listener for the seat, gift, message and more actions; if it is never set, those
     * taps only do their local work, such as opening the private chat screen.
     */
    public void setCallback2(UserInfoActionListener callback2) {
        callback = callback2;
    }

    @Override
    public int getLayoutId() {

        return R.layout.room_dialog_user_info;
    }

    /**
     * Receiver for the onClick actions; it is null until setCallback2 is called, and every use
     * checks it first.
     */
    private UserInfoActionListener callback;

    private SVGAParser svgaParser;

    private void playSvgaAnimation(String url) {
        seatSvgaView.setVisibility(View.VISIBLE);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }

        seatSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    seatSvgaView.setImageDrawable(drawable);
                    seatSvgaView.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, UserInfoDialog::onSvgaList);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private static void onSvgaList(List list) {

    }

    @Override
    public void initView(View view) {
        // The dialog must be created with arguments that hold a "userId" string; without them this
        // line or the self check below throws.
        userId = getArguments().getString("userId");
        giftWallLayout = view.findViewById(R.id.llGiftWall);
        giftRecyclerView = view.findViewById(R.id.rvGift);

        leftAvatarImage = view.findViewById(R.id.ivAvatarLeft);
        rightAvatarImage = view.findViewById(R.id.ivAvatarRight);
        leftNicknameText = view.findViewById(R.id.tvLeftNickname);
        rightNicknameText = view.findViewById(R.id.tvRightNickname);
        intimacyText = view.findViewById(R.id.tvAx);

        nobleImage = view.findViewById(R.id.ivNoble);


        seatSvgaView = view.findViewById(R.id.item_mic_seat_svga);


        moreOperateImage = view.findViewById(R.id.ivMoreOprate);
        clearMicLayout = view.findViewById(R.id.flClearMic);
        charmLevelView = view.findViewById(R.id.levelMl);

        followText = view.findViewById(R.id.tvFollow);
        wealthLevelView = view.findViewById(R.id.levelCf);

        avatarImage = view.findViewById(R.id.ivAvatar);
        cityText = view.findViewById(R.id.tvCity);
        nameText = view.findViewById(R.id.tvName);
        sexAgeView = view.findViewById(R.id.tvSex);
        followLayout = view.findViewById(R.id.flFollow);
        sendMsgLayout = view.findViewById(R.id.flSendMsg);
        sendGiftLayout = view.findViewById(R.id.flSendGift);
        downMicLayout = view.findViewById(R.id.flDownMic);
        idView = view.findViewById(R.id.tvID);
        // These views all route to onClick, which dispatches on the view id.
        downMicLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        sendGiftLayout.setOnClickListener(this);
        sendMsgLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        moreOperateImage.setOnClickListener(this);
        clearMicLayout.setOnClickListener(this);
        giftRecyclerView.setOnClickListener(this);
        giftWallLayout.setOnClickListener(this);
        // Toggles follow: a selected text means already followed, so a tap sends liked=false,
        // otherwise liked=true; the selected flag changes only once the request succeeds.
        followText.setOnClickListener(v -> {
            if (followText.isSelected()) {
                followUser(false, userId);
            } else {
                followUser(true, userId);
            }
        });

        // Clearing a mic seat is offered only outside guest mode.
        if (RoomManager.getInstance().isGuest()) {
            clearMicLayout.setVisibility(View.GONE);
        } else {
            clearMicLayout.setVisibility(View.VISIBLE);
        }

        // On the viewer's own profile the more menu is hidden; the stored id is turned into a
        // string so it can be compared with the argument.
        if (userId.equals(String.valueOf(UserManager.getInstance().getUserInfo().getUserId()))) { //是自己
            moreOperateImage.setVisibility(View.GONE);
        }

        giftAdapter = new UserInfoDialogGiftAdapter();
        // The gift wall preview scrolls horizontally; loadGiftWall fills it with at most three
        // items.
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        giftRecyclerView.setAdapter(giftAdapter);


        // These loads do not wait for one another, so their views may fill in any order.
        loadUserInfo();
        loadRelation(userId);

        setupViews();

        loadCpInfo();

        loadGiftWall();

    }

    /**
     * Requests page 1 of type 0 gift wall entries for this user; the userId parameter is left out
     * when the id is empty.
     */
    public void loadGiftWall() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", 1);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("type", 0);
        ApiProvider.mainApi().getWallGift(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<GiftWallItemBean>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<GiftWallItemBean>> response) {
                        // Shows only the first three gifts: with 5 returned items, subList(0, 3)
                        // passes items 0 to 2, while 3 or fewer items pass unchanged.
                        if (response.getData().size() > 3) {
                            giftAdapter.setList(response.getData().subList(0, 3));
                        } else {
                            giftAdapter.setList(response.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }

    private void setupViews() {
    }

    /**
     * Sends the opposite of the current follow state for the given id; the follow button in
     * onClick uses this.
     */
    public void onUserClicked(final String userId) {
        followUser(!followText.isSelected(), userId);
    }

    /**
     * Fetches whether the viewer follows this user, sending the id through IdUtils.encodeId.
     */
    private void loadRelation(final String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("", IdUtils.encodeId(userId));
        ApiProvider.mainApi().getUserRelation(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(
                new ApiCallback<ApiResponse<UserRealationBean>>() {


                    @Override
                    public void onSuccess(ApiResponse<UserRealationBean> response) {
                        // Maps isLiked onto followText's selected state, which then decides
                        // whether the next tap follows or unfollows.
                        if (response.getData().isLiked()) { //已关注
                            followText.setText("");
                            followText.setSelected(true);
                        } else { //未关注
                            followText.setText("");
                            followText.setSelected(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Loads the full profile for the encoded id and fills both the header and the right side of
     * the CP block with it.
     */
    private void loadUserInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("targetUserId", IdUtils.encodeId(userId));
        ApiProvider.mainApi().getUserInfo(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(
                new ApiCallback<ApiResponse<UserInfo>>() {

                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // Keeps the profile so onClick can hand it to the listener.
                        userInfo = response.getData();
                        ImageLoader.getInstance().load(rightAvatarImage, response.getData().getAvatar());
                        rightNicknameText.setText(response.getData().getNickname());

                        ImageLoader.getInstance().load(avatarImage, response.getData().getAvatar());
                        nameText.setText(response.getData().getNickname());
                        wealthLevelView.setWealthLevel(response.getData().getRichLevel());
                        charmLevelView.setCharmLevel(response.getData().getCharmLevel());
                        sexAgeView.setSexAndAge(response.getData().getGender(), response.getData().getAge());
                        // Passes both the regular user id and the special id to idView.
                        idView.showId(response.getData().getUserId(), response.getData().getSpecialId());
                        // The city row is set to GONE when the city is empty, so it takes no
                        // space.
                        if (!TextUtils.isEmpty(response.getData().getCity())) {
                            cityText.setVisibility(View.VISIBLE);
                            cityText.setText(response.getData().getCity());
                        } else {
                            cityText.setVisibility(View.GONE);
                        }

                        // Picks the button set by comparing the argument id with the stored user's
                        // id. For the own profile, gift, message and follow are hidden, and
                        // leave-seat shows only while seated. For others, leave-seat is hidden and
                        // the other three show.
                        if (userId.equals(UserManager.getInstance().getUserInfo().getUserId())) {
                            // 操作自己

                            if (RoomManager.getInstance().isSelfOnSeat()) {
                                downMicLayout.setVisibility(View.VISIBLE);
                            } else {
                                downMicLayout.setVisibility(View.GONE);
                            }

                            sendGiftLayout.setVisibility(View.GONE);
                            sendMsgLayout.setVisibility(View.GONE);
                            followLayout.setVisibility(View.GONE);
                        } else {
                            //操作别人
                            downMicLayout.setVisibility(View.GONE);
                            sendGiftLayout.setVisibility(View.VISIBLE);
                            sendMsgLayout.setVisibility(View.VISIBLE);
                            followLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the applog tracker before handling it.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        int i = v.getId();
        // Leaving the seat needs only the listener, not the loaded profile.
        if (i == R.id.flDownMic) {
            if (callback != null) {
                callback.onDownMic();
            }

        } else if (i == R.id.llGiftWall) {

        } else if (i == R.id.flSendGift) {
            if (callback != null) {
                if (userInfo != null) {
                    callback.onSendGift(userInfo);
                }
            }


        } else if (i == R.id.flSendMsg) {
            if (callback != null) {
                if (userInfo != null) {
                    callback.onSendMessage(userInfo);
                }
            }
            // Opens private chat for this id even when no listener is set or the profile has not
            // loaded.
            RouteNavigator.goP2P(userId);

        } else if (i == R.id.flFollow) {
            onUserClicked(userId);

        } else if (i == R.id.ivAvatar) {
            RouteNavigator.goUserInfo(userId);

        } else if (i == R.id.ivMoreOprate) {
            // Guests get the local popup, anchored below the more icon; others hand the loaded
            // profile to the listener instead.
            if (RoomManager.getInstance().isGuest()) { //游客模式
                PopupWindow popupWindow = createMorePopup();
                popupWindow.showAsDropDown(moreOperateImage);
            } else {
                if (callback != null) {
                    if (userInfo != null) {
                        callback.onMoreOperate(userInfo);
                    }
                }
            }


        } else if (i == R.id.flClearMic) { //清除麦位
            if (callback != null) {
                if (userInfo != null) {
                    callback.onClearMic(userInfo);
                }
            }

        }
    }

    /**
     * Posts the follow flag with the id as given, not encoded. On success the selected state is
     * set from the requested flag rather than read from the response; on failure the server
     * message is shown as a toast.
     */
    private void followUser(boolean isLiked, String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("liked", isLiked);
        params.put("", userId);
        ApiProvider.mainApi().likeUser(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(
                new ApiCallback<ApiResponse<Boolean>>() {

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        if (isLiked) { //已关注
                            ToastUtil.makeText(getContext(), "").show();
                            followText.setText("");
                            followText.setSelected(true);
                        } else { //未关注
                            ToastUtil.makeText(getContext(), "").show();
                            followText.setText("");
                            followText.setSelected(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.makeText(getContext(), msg).show();

                    }
                }));
    }

    /**
     * Calls the room block API with the current room id, the opType and the plain user id; on
     * success, kickFromRoom runs for the same user.
     */
    private void operateMic(int opType, String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        params.put("opType", opType);
        params.put("userId", userId);
        ApiProvider.roomApi().operateRoomBlock(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                ToastUtil.show(getContext(), "");


                kickFromRoom(userId);
            }

            // Returns false here, and onFail below shows the message as a toast itself.
            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

                ToastUtil.show(getContext(), msg);
            }
        }));
    }


    /**
     * Builds the guest more menu: a popup 114dp wide with a transparent background, a blacklist
     * entry and a report entry.
     */
    protected PopupWindow createMorePopup() {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        // A background drawable is set so that, with outside touches enabled below, a tap outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(com.teltemex.module_base.R.color.transparent));
        popupWindow.setWidth(DensityUtil.dpToPx(114));

        View contentView = LayoutInflater.from(getContext()).inflate(com.teltemex.module_base.R.layout.popwindow_user_oprate, null, false);
        //黑名单
        TextView blackListText = contentView.findViewById(com.teltemex.module_base.R.id.tvAddBlack);

        // The blacklist entry is shown only outside guest mode.
        if (RoomManager.getInstance().isGuest()) {
            blackListText.setVisibility(View.GONE);
        } else {
            blackListText.setVisibility(View.VISIBLE);
        }
        blackListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);

                // Blacklist sends opType 1 for this user, and on success operateMic also kicks
                // them from the chat room.
                operateMic(1, userId);
            }
        });
        //举报
        TextView reportText = contentView.findViewById(com.teltemex.module_base.R.id.tvReport);
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);

                // Report opens the report screen for this id.
                RouteNavigator.goReport(userId);
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key input, so back can close it; outside touches close it
        // too.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }

    /**
     * Removes the user from the NIM chat room named by the current room's channel id, converting
     * the id with IdUtils.decodeId and passing an option map with a reason entry; results are only
     * logged, and no view changes.
     */
    protected void kickFromRoom(String userId) {
        Map<String, Object> option = new HashMap<>();
        option.put("reason", "");
        NIMClient.getService(ChatRoomService.class)
                .kickMember(RoomManager.getInstance().getRoomInfo().getChannelId(), IdUtils.decodeId(userId), option)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        NetLogger.log("");
                    }

                    @Override
                    public void onFailed(int code) {
                        NetLogger.log("onFailed code ： " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {


                        NetLogger.log("onException ： ");

                    }
                });
    }

    public void loadRoomInfo(String roomId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", roomId);
        ApiProvider.roomApi().getRoomDetail(RequestBuilder.build(params)).observe(this, new Observer<ApiResponse<RoomInfo>>() {
            @Override
            public void onChanged(ApiResponse<RoomInfo> roomInfoBeanApiResponse) {
                if (roomInfoBeanApiResponse.isSuccess()) {
                }
            }
        });
    }


    /**
     * Loads CP info for the plain id. Nickname and intimacy are written only when isExist is true,
     * while the left avatar is loaded from the response either way.
     */
    private void loadCpInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);

        ApiProvider.mainApi().getCpUserInfo(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(
                new ApiCallback<ApiResponse<CpUserInfoBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<CpUserInfoBean> response) {
                        if (response.getData().isExist()) {
                            leftNicknameText.setText(response.getData().getNickname());
                            intimacyText.setText("" + response.getData().getIntimateValue());
                        }
                        ImageLoader.getInstance().load(leftAvatarImage, response.getData().getAvatar());

                    }

                    // Returns false here, and onFail below shows the message as a toast.
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(), msg);
                    }
                })
        );
    }
}
