/*
 * Runs a chat-room-backed screen with a list of short posts and one pinned headline card, fed from
 * two sources. loadHomeChat fills the card, the headline price and the list from one server call
 * at startup. messageObserver, registered in initView and unregistered in onDestroy, applies live
 * chat room messages to the same card and adapter. The send button either posts plain text through
 * sendWord or, when the checkbox is ticked, runs buyHeadLine, which fetches the price, asks for
 * confirmation and then calls sendWord(true). roomId, userId and price are shared by these paths
 * and the click handlers.
 */
package com.teltemex.voice.live.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.MakeFreindChatListBean;
import com.teltemex.module_base.base_api.res_data.MakeFreindMsgBean;
import com.teltemex.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.teltemex.module_base.base_api.res_data.gift.MakeFdChatInfoBean;
import com.teltemex.module_base.base_dialog.TipDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.KeyboardResizer;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.MessageType;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.voice.live.R;
import com.teltemex.voice.live.adapter.MakeFriendAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/module_main/makefriend")
public class MakeFriendAc extends BaseAc {
    /**
     * One Gson instance parses the JSON body of every incoming message into MakeFreindMsgBean.
     */
    private Gson gson = new Gson();
    /**
     * Empty until a headline arrives from loadHomeChat or a live message; the headline and avatar
     * click handlers do nothing while these are empty.
     */
    private String roomId = "";
    private String userId = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cbQtt)
    CheckBox cbQtt;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.sexAndAge)
    SexAndAgeView sexAndAge;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvHeadLinePrice)
    TextView tvHeadLinePrice;
    @BindView(R.id.clHeadLine)
    ConstraintLayout clHeadLine;
    @BindView(R.id.wordEt)
    EditText wordEt;
    /**
     * Created in initView before the observer is registered and before loadHomeChat runs, since
     * both write into it.
     */
    private MakeFriendAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        KeyboardResizer.attach(this);
        recyclerView = findViewById(R.id.recyclerView);
        clHeadLine = findViewById(R.id.clHeadLine);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MakeFriendAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // A ticked checkbox routes the send through the paid headline flow, where the text
                // is posted only after the price dialog is confirmed; otherwise it goes out at
                // once as an ordinary message.
                if (cbQtt.isChecked()) {
                    buyHeadLine();
                } else {
                    sendWord(false);
                }
            }
        });

        clHeadLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!TextUtils.isEmpty(roomId)) {
                    // Enters the room that the current headline card points to.
                    RoomManager.getInstance().joinRoom(MakeFriendAc.this, roomId);
                }
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!TextUtils.isEmpty(userId)) {
                    RouteNavigator.goUserInfo(userId);
                }
            }
        });

        // Starts live updates, then requests the initial snapshot; both write into the adapter and
        // the headline views.
        observeMessages(true);
        loadHomeChat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false with the same messageObserver instance removes the registration made in
        // initView, so no callbacks reach this activity's views after it is destroyed.
        observeMessages(false);
    }

    private void observeMessages(boolean enable) {
        // The enable flag chooses between registering and unregistering the one observer instance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, enable);

    }

    // 消息监听
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            handleMessages(messages);
        }

        public void handleMessages(List<ChatRoomMessage> messages) {
            if (messages != null && !messages.isEmpty()) {
                for (ChatRoomMessage message : messages) {
                    // Only messages whose session id equals the room info's notify channel are
                    // handled; if no notify channel is set, every message is ignored.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getRoomInfo().getNotifyChannel()) &&
                            UserManager.getInstance().getRoomInfo().getNotifyChannel().equals(message.getSessionId())) {
                        // A ClearWordList subtype empties the list and is not parsed any further.
                        if (MessageType.ClearWordList.getValue() == message.getSubtype()) {
                            adapter.setData(new ArrayList<>());
                        } else {
                            if (!TextUtils.isEmpty(message.getContent())) {
                                // Display fields such as nickname, avatar, roomId and gender come
                                // from the remote extension, while the text comes from the JSON
                                // content; a message with empty content or no extension is
                                // dropped.
                                Map<String, Object> content = message.getRemoteExtension();
                                if (content != null) {
                                    NetLogger.log("content : " + content);
                                    // A true headline flag replaces the pinned card instead of
                                    // adding a list row; the value under that key must be a
                                    // Boolean for the cast.
                                    if (content.containsKey("headline") && (boolean) content.get("headline")) {
                                        MakeFreindMsgBean data;
                                        data = gson.fromJson(message.getContent(), new TypeToken<MakeFreindMsgBean>() {
                                        }.getType());
                                        tvContent.setText(data.getMsg());
                                        tvNickName.setText((String) content.get("nickname"));

                                        // String.valueOf accepts roomId whether the extension
                                        // holds it as a number or as a string.
                                        roomId = String.valueOf(content.get("roomId"));
                                        userId = (String) content.get("userId");
                                        ImageLoader.getInstance().loadImage(ivAvatar,
                                                (String) content.get("avatar"));

                                        // Gender 1 leaves the avatar unselected and any other
                                        // value selects it, the same rule handleChatInfo applies.
                                        if ((int) content.get("gender") == 1) {
                                            ivAvatar.setSelected(false);
                                        } else {
                                            ivAvatar.setSelected(true);
                                        }
                                        continue;

                                    } else {
                                        MakeFreindMsgBean data;
                                        data = gson.fromJson(message.getContent(), new TypeToken<MakeFreindMsgBean>() {
                                        }.getType());
                                        MakeFreindChatListBean listBean = new MakeFreindChatListBean();
                                        listBean.setAvatar((String) content.get("avatar"));
                                        // fresh, inRoom and gender are optional keys; when one is
                                        // absent its setter is not called.
                                        if (content.containsKey("fresh")) {
                                            listBean.setFresh((boolean) content.get("fresh"));
                                        }
                                        listBean.setRoomId(String.valueOf(content.get("roomId")));
                                        if (content.containsKey("inRoom")) {
                                            listBean.setInRoom((boolean) content.get("inRoom"));
                                        }
                                        listBean.setNickname((String) content.get("nickname"));
                                        listBean.setContent(data.getMsg());
                                        if (content.containsKey("gender")) {
                                            listBean.setGender((Integer) content.get("gender"));
                                        }
                                        // The row's user id comes from the sender account, whereas
                                        // the headline path reads userId from the extension.
                                        listBean.setUserId(String.valueOf(message.getFromAccount()));
                                        adapter.addItem(listBean);
                                        // Scrolls only if the list was already near its end, as
                                        // decided by isNearBottom.
                                        scrollToBottom();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    };


    private void sendWord(boolean isHeadLine) {
        // Trimming makes input of only spaces count as empty, so it stops here before any loading
        // indicator is shown.
        String text = wordEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, "");
            return;
        }

        // Shown before the request and dismissed in onFinish below.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        // The headLine flag marks the post as the paid headline; buyHeadLine passes true only
        // after the dialog is confirmed.
        map.put("headLine", isHeadLine);
        map.put("text", text);

        ApiProvider.homeApi().sendRoomChat(RequestBuilder.build(map)).observe(this,
                new CommonBaseObserver(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSendResult((ApiResponse<Boolean>) data);
                    }

                    public void handleSendResult(ApiResponse<Boolean> response) {
                        // The response value is not inspected; any success clears the input.
                        wordEt.setText("");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                        ToastUtil.showToast(MakeFriendAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                }));
    }

    private void loadHomeChat() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("simple", false);
        ApiProvider.homeApi().getChatInfo(RequestBuilder.build(map))
                .observe(this, new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleChatInfo((ApiResponse<MakeFdChatInfoBean>) data);
                    }

                    public void handleChatInfo(ApiResponse<MakeFdChatInfoBean> response) {
                        // headChat can be null, in which case the card keeps its current content
                        // while the price and the list are still filled.
                        if (response.getData().getHeadChat() != null) {
                            NetLogger.log("getRoomId : " + response.getData().getHeadChat().getRoomId());
                            roomId = response.getData().getHeadChat().getRoomId();
                            userId = response.getData().getHeadChat().getUserId();

                            tvContent.setText(response.getData().getHeadChat().getContent());
                            ImageLoader.getInstance().loadImage(ivAvatar, response.getData().getHeadChat().getAvatar());
                            tvNickName.setText(response.getData().getHeadChat().getNickname());
                            if (response.getData().getHeadChat().getGender() == 1) {
                                ivAvatar.setSelected(false);
                            } else {
                                ivAvatar.setSelected(true);
                            }
                        }

                        // needCoin is kept in price and shown in tvHeadLinePrice; buyHeadLine
                        // later overwrites both with a freshly fetched value.
                        price = response.getData().getNeedCoin();
                        tvHeadLinePrice.setText(price + "");
                        adapter.setData(response.getData().getChatList());
                        // Jumps to the last item unconditionally after the initial load, unlike
                        // scrollToBottom; with 25 items this is position 24.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Text form of the headline cost, written by loadHomeChat and buyHeadLine and embedded into
     * the confirmation dialog.
     */
    private String price;

    /**
     * The price is fetched again on every attempt instead of reusing the value from loadHomeChat,
     * so the dialog shows the current price; the request body is an empty map.
     */
    private void buyHeadLine() {
        showLoading();
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        ApiProvider.homeApi().getHomeHeadline(RequestBuilder.build(arrayMap))
                .observe(this, new CommonBaseObserver(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePriceResponse((ApiResponse<MakeFriendHomeHeadlineBean>) data);
                    }

                    public void handlePriceResponse(ApiResponse<MakeFriendHomeHeadlineBean> response) {
                        price = response.getData().getPrice();
                        tvHeadLinePrice.setText(price + "");

                        final TipDialog dialog = new TipDialog(MakeFriendAc.this);
                        // The message is HTML-styled text with the price wrapped in a colored font
                        // tag.
                        dialog.setMessage("本次头条消息将会置顶展示，需花费" +
                                "<font color='#FF578E'>" + price + "</font> " +
                                "钻石");
                        dialog.setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.tracker.Tracker.onClick(v);
                                dialog.dismiss();
                            }
                        });
                        // Confirm closes the dialog and then posts the text as a headline; cancel
                        // only closes it and nothing is sent.
                        dialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.tracker.Tracker.onClick(v);
                                dialog.dismiss();
                                // sendWord shows its own loading indicator and reads the input at
                                // this moment, so edits made while the dialog was open are what
                                // gets sent.
                                sendWord(true);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                }));
    }


    private void scrollToBottom() {
        // Auto-scroll happens only when isNearBottom holds, so someone reading older rows is not
        // pulled down by each new message.
        if (isNearBottom()) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // True when all items fit on screen, or the list rests idle within the last few items
    private boolean isNearBottom() {
        // Without a layout manager the position can't be judged, so no auto-scroll happens.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int scrollState = recyclerView.getScrollState();

        // Example: with 20 items the threshold is 16, so a last visible position of 17 while idle
        // gives true and 15 gives false; during a drag or fling the result is false unless every
        // item is laid out.
        return visibleItemCount >= totalItemCount || (
                lastVisibleItemPosition >= totalItemCount - 4 &&
                        scrollState == RecyclerView.SCROLL_STATE_IDLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_make_friend;
    }

}
