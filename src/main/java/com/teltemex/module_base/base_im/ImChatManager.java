/*
 * Sends messages into NetEase NIM chat rooms and enters chat rooms, through a lazily created
 * singleton reached with getInstance. Most send methods read the channel id from RoomManager's
 * room info, build a text message, attach room info through ChatRoomMsgUtil and set a subtype from
 * MessageType. They return early when no room info is set. Sends are asynchronous: each method
 * returns once the request is handed to the SDK, and the outcome is ignored, logged or passed to a
 * callback. Entering with extras sends the user's decorations and levels with the enter request,
 * and on success announces the entry with an enter-room message.
 */
package com.teltemex.module_base.base_im;

import com.google.gson.Gson;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_im.msg.chatroom.helper.ChatRoomMsgUtil;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.room.MessageType;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.room.SessionClearer;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.util.NetworkUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.HashMap;
import java.util.Map;

public class ImChatManager {
    private boolean enterPending=false;
    private static StatusBarNotificationConfig notifyConfig;
    private static boolean muted;
    /**
     * 初始化（内部调用）
     */
    private void initialize() {

    }

    public static void setMuted(boolean muted) {
        ImChatManager.muted = muted;
    }

    public static boolean isMuted() {
        return muted;
    }

    public boolean isEnterPending() {
        return enterPending;
    }

    public void setEnterPending(boolean enterPending) {
        this.enterPending = enterPending;
    }

    public static void setNotifyConfig(StatusBarNotificationConfig notifyConfig) {
        ImChatManager.notifyConfig = notifyConfig;
    }

    public static StatusBarNotificationConfig getNotifyConfig() {
        return notifyConfig;
    }

    // ── 单例 ──────────────────────────────────────────────────────────────────

    private ImChatManager() {

        initialize();
    }

    public static ImChatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily.
     * Java class initialization creates it exactly once, even when several threads call
     * getInstance together.
     */
    private static class InstanceHolder {
        private static final ImChatManager INSTANCE = new ImChatManager();
    }

    // ── Public API ────────────────────────────────────────────────────────────
    Gson gson=new Gson();
    public void sendChatText(String text) {
        // Plain chat text goes through the path that reports nothing back; sendText is the variant
        // that returns the built message.
        sendTypedMessage(text, MessageType.Txt.getValue());
    }

    /**
     * 发送表情（普通）
     */
    public void sendEmojiText(String text) {
        sendTypedMessage(text, MessageType.Emoji.getValue());
    }

    /**
     * 发送互动表情
     */
    public void sendInteractionEmoji(EmojiItemBean emojiItemBean, int result) {
        // Changes the caller's bean so the serialized JSON, which becomes the message text,
        // carries the result.
        emojiItemBean.setResult(result);
        sendTypedMessage(gson.toJson(emojiItemBean), MessageType.InteractionEmoji.getValue());
    }

    public interface ChatSendCallback {
        void onSent(ChatRoomMessage message);
        void onError(String errMessage);
    }

    public ChatRoomMessage sendText(String text) {
        // Returns the built message, or null when there is no room info. Failures are only logged.
        return sendTypedMessageWithResult(text, MessageType.Txt.getValue());
    }

    /**
     * 发送文字并通过回调通知结果。
     */
    public ChatRoomMessage sendTextWithCallback(String text, ChatSendCallback callback) {
        // With no room info this returns null and never calls the callback. Otherwise the callback
        // must be non-null, because both success and failure call it.
        if (RoomManager.getInstance().getRoomInfo() == null)

            return null;
        String channelId = RoomManager.getInstance().getRoomInfo().getChannelId();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(channelId, text);
        ChatRoomMsgUtil.attachRoomInfo(message, channelId);
        message.setSubtype(MessageType.Txt.getValue());
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Runs once the SDK confirms the send, which is after this method has
                        // already returned the same message object.
                        callback.onSent(message);
                    }

                    @Override
                    public void onFailed(int code) {

                        NetLogger.log("code : "+code);
                        // Both failure paths report the same fixed text. The error code and the
                        // exception message go only to the log.
                        callback.onError("发送失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        NetLogger.log("exception : " + exception.getMessage());
                        callback.onError("发送失败");
                    }
                });
        // Returned before the send finishes, so the caller holds the message while its outcome is
        // still pending.
        return message;
    }

    public void sendEnterRoom() {
        if (UserManager.getInstance().getUserInfo() == null) {

            return;
        }
        // 官方进房特殊处理
        if ("checker".equals(UserManager.getInstance().getUserInfo().getUserType())) {

            // Users whose type is "checker" are only logged here, and no enter-room message is
            // sent for them.
            NetLogger.log("官方进房");
        } else {
            // The enter-room message has empty text, so its subtype is the only thing that marks
            // it.
            sendTypedMessage("", MessageType.EnterRoom.getValue());
        }
    }

    private void sendTypedMessage(String text, int subType) {
        if (RoomManager.getInstance().getRoomInfo() == null)

            return;

        String channelId = RoomManager.getInstance().getRoomInfo().getChannelId();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(channelId, text);

        ChatRoomMsgUtil.attachRoomInfo(message, channelId);
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        // Only this send path sets an anti-spam option, and it sets it to disabled.
        antiSpamOption.enable = false;
        message.setNIMAntiSpamOption(antiSpamOption);
        message.setSubtype(subType);

        // The outcome is not reported to callers, so sendChatText, sendEmojiText,
        // sendInteractionEmoji and sendEnterRoom give no signal when a send fails.
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * 内部发送方法：文字消息，返回 ChatRoomMessage
     */
    private ChatRoomMessage sendTypedMessageWithResult(String text, int subType) {


        if (RoomManager.getInstance().getRoomInfo() == null) {

            return null;
        }


        String channelId = RoomManager.getInstance().getRoomInfo().getChannelId();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(channelId, text);
        ChatRoomMsgUtil.attachRoomInfo(message, channelId);



        message.setSubtype(subType);

        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {
                        NetLogger.log("发送消息失败：code " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        NetLogger.log("发送消息失败：exception " + exception.getMessage());
                    }
                });

        return message;
    }

    /**
     * 发送频道通知提示
     */
    public void sendNotifyChannelHint() {
        // Room info only gates the call. The target is the notify channel from the user config
        // rather than the room's channel, and no room info is attached.
        if (RoomManager.getInstance().getRoomInfo() == null)

            return;

        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                UserManager.getInstance().getConfig().getNotifyChannel(), "");
        message.setSubtype(14);

        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * 向指定频道发送消息
     */
    public void sendToChannel(String channelId, String text) {
        // Sends to whatever channel the caller names, with no room check and no room info
        // attached.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(channelId, text);

        // The subtype is the Channel value shifted by NetworkUtils' offset. For example, if
        // Channel were 5 and the offset 100, the subtype would be 105.
        message.setSubtype(MessageType.Channel.getValue() + NetworkUtils.getTypeOffset());

        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    // ── 进入房间 ──────────────────────────────────────────────────────────────

    public void enterChatRoom(String roomId) {
        // Only a successful entry posts 0 to the EVENT_JOIN_BIG_GROUP LiveDataBus channel, so
        // observers hear nothing when entry fails.
        EnterChatRoomData enterData = new EnterChatRoomData(roomId);
        NIMClient.getService(ChatRoomService.class)
                .enterChatRoomEx(enterData, 2)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {

                        LiveDataBus.getInstance().with("EVENT_JOIN_BIG_GROUP").setValue(0);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    // ── 带扩展信息进房 ────────────────────────────────────────────────────
    public void enterChatRoomWithExtras(String roomId) {
        EnterChatRoomData enterData = new EnterChatRoomData(roomId);
        // Starts from any extension already on the new EnterChatRoomData, or from a new map, so
        // the user fields are added to it rather than replacing it.
        Map<String, Object> extras = enterData.getExtension() == null
                ? new HashMap<>() : enterData.getExtension();
        // SessionClearer must hold both user info and user props here. The values travel to the
        // room as part of the enter request.
        extras.put("headFrame", SessionClearer.getInstance().getUserInfo().getHeadFrame());
        extras.put("richLevel", SessionClearer.getInstance().getUserInfo().getRichLevel());
        extras.put("charmLevel", SessionClearer.getInstance().getUserInfo().getCharmLevel());
        extras.put("entryEffect", SessionClearer.getInstance().getUserProps().getEntryEffect());
        extras.put("vehicle", SessionClearer.getInstance().getUserProps().getVehicle());
        enterData.setExtension(extras);
        NIMClient.getService(ChatRoomService.class)
                .enterChatRoomEx(enterData, 2)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // The enter-room message goes out only after entry succeeds. sendEnterRoom
                        // still needs UserManager user info and RoomManager room info, or it sends
                        // nothing.
                        getInstance().sendEnterRoom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }



}
