// Stand-in for the NetEase IM cloud (not served): an in-memory IM server plus this device's session, behind the nimlib/UIKit stand-ins.
package imcloud;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IM server and the one device of this process (the account logged in here). Any thread may
 * call; observers of this device hear only what concerns its account, on the main looper.
 *
 * Backend stand-in and tests ("another device" is simply a direct call):
 *   registerAccount(account, token)       IM account; a login with any other token fails (302, PWD_ERROR)
 *   updateUserInfo(account, name, avatar) profile: UserService, room sender nick/avatar, UIKit names
 *   kickOut(account)                      forces the account offline here (status KICKOUT)
 *   deviceAccount()                       account logged in on this device, or null
 *   sendP2PText(from, to, text)           P2P text; to's unread +1; returns from's copy
 *   sendP2PCustom(from, to, attachJson)   P2P custom message; attachJson {"type":N,"data":{..}} (CustomAttachment)
 *   messages(account, other)              account's copy of that conversation, oldest first
 *   conversations(account)                account's recent contacts, newest first, with unread counts
 *   clearUnread(account, other), clearAllUnread(account)
 *   sendCustomNotification(from, to, content)  to `to` when online here (MainActivity reads {"type","data"})
 *   setSystemUnread(account, count)       system-message unread count (SystemMessageObserver)
 *   enterRoom(roomId, account, extension), exitRoom(roomId, account), roomMembers(roomId)
 *   postRoomMessage(roomId, from, subtype, content, attachJson, remoteExtension)
 *                                         room message to every member, the sender's device too
 *   roomMessages(roomId)                  every message of the room, oldest first
 *   kickMember(roomId, account, extension) removes the member; a kicked device hears ChatRoomKickOutEvent
 *   reset()                               clears accounts, messages, rooms and this device's session
 * Used by the SDK stand-in of this device: login, logout, observe, sendRoomMessage, attachment parser.
 * Observers and the attachment parser belong to the app on this device and outlive reset().
 */
public final class ImCloud {

    public static final int OK = 200;
    public static final String ONLINE_STATUS = "onlineStatus";
    public static final String CUSTOM_NOTIFICATION = "customNotification";
    public static final String SYSTEM_UNREAD = "systemUnread";
    public static final String ROOM_MESSAGE = "roomMessage";
    public static final String ROOM_STATUS = "roomStatus";
    public static final String ROOM_KICK_OUT = "roomKickOut";
    /** The device account's conversations changed; the value is the other account. */
    public static final String P2P = "p2p";

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, List<IMMessage>>> p2p = new HashMap<>();
    private static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private static final Map<String, Integer> systemUnread = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Map<String, Object>>> rooms = new HashMap<>();
    private static final Map<String, List<ChatRoomMessage>> roomMessages = new HashMap<>();
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private static String device;
    private static MsgAttachmentParser attachmentParser;

    private ImCloud() {
    }

    public static synchronized void reset() {
        tokens.clear();
        users.clear();
        p2p.clear();
        unread.clear();
        systemUnread.clear();
        rooms.clear();
        roomMessages.clear();
        device = null;
    }

    // ── accounts and this device's session ──

    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    public static synchronized void updateUserInfo(String account, String name, String avatar) {
        users.put(account, new NimUserInfo(account, name, avatar));
    }

    public static synchronized NimUserInfo userInfo(String account) {
        return users.get(account);
    }

    public static synchronized String deviceAccount() {
        return device;
    }

    /** Logs this device in; returns 200 or 302 (unknown account or wrong token). */
    public static synchronized int login(String account, String token) {
        if (device != null && !device.equals(account)) {
            logout();
        }
        if (token == null || !token.equals(tokens.get(account))) {
            device = null;
            emit(ONLINE_STATUS, StatusCode.PWD_ERROR);
            return 302;
        }
        device = account;
        emit(ONLINE_STATUS, StatusCode.LOGINED);
        return OK;
    }

    public static synchronized void logout() {
        if (device != null) {
            for (Map<String, Map<String, Object>> members : rooms.values()) {
                members.remove(device);
            }
        }
        device = null;
    }

    public static synchronized void kickOut(String account) {
        if (account.equals(device)) {
            logout();
            emit(ONLINE_STATUS, StatusCode.KICKOUT);
        }
    }

    // ── P2P ──

    public static IMMessage sendP2PText(String from, String to, String text) {
        return sendP2P(from, to, MsgTypeEnum.text, text, null);
    }

    public static IMMessage sendP2PCustom(String from, String to, String attachJson) {
        return sendP2P(from, to, MsgTypeEnum.custom, "", attachJson);
    }

    private static synchronized IMMessage sendP2P(String from, String to, MsgTypeEnum type, String content, String attach) {
        String uuid = UUID.randomUUID().toString();
        long time = System.currentTimeMillis();
        IMMessage out = new IMMessage(uuid, to, from, MsgDirectionEnum.Out, type, content, attach, time);
        append(from, to, out);
        append(to, from, new IMMessage(uuid, from, from, MsgDirectionEnum.In, type, content, attach, time));
        Map<String, Integer> counts = unreadOf(to);
        counts.put(from, counts.getOrDefault(from, 0) + 1);
        if (from.equals(device)) {
            emit(P2P, to);
        } else if (to.equals(device)) {
            emit(P2P, from);
        }
        return out;
    }

    private static void append(String account, String other, IMMessage message) {
        LinkedHashMap<String, List<IMMessage>> sessions = p2p.computeIfAbsent(account, k -> new LinkedHashMap<>());
        List<IMMessage> list = sessions.remove(other);
        sessions.put(other, list == null ? new ArrayList<>() : list);
        sessions.get(other).add(message);
    }

    private static Map<String, Integer> unreadOf(String account) {
        return unread.computeIfAbsent(account, k -> new HashMap<>());
    }

    public static synchronized List<IMMessage> messages(String account, String other) {
        LinkedHashMap<String, List<IMMessage>> sessions = p2p.get(account);
        List<IMMessage> list = sessions == null ? null : sessions.get(other);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized List<RecentContact> conversations(String account) {
        List<RecentContact> result = new ArrayList<>();
        LinkedHashMap<String, List<IMMessage>> sessions = p2p.get(account);
        if (sessions == null) {
            return result;
        }
        for (Map.Entry<String, List<IMMessage>> e : sessions.entrySet()) {
            IMMessage last = e.getValue().get(e.getValue().size() - 1);
            result.add(0, new RecentContact(e.getKey(), last, unreadOf(account).getOrDefault(e.getKey(), 0)));
        }
        return result;
    }

    public static synchronized void clearUnread(String account, String other) {
        Integer count = unreadOf(account).remove(other);
        if (count != null && count > 0 && account.equals(device)) {
            emit(P2P, other);
        }
    }

    public static synchronized void clearAllUnread(String account) {
        for (String other : new ArrayList<>(unreadOf(account).keySet())) {
            clearUnread(account, other);
        }
    }

    /** Replaces the local extension of the stored copy (MsgService.updateIMMessage). */
    public static synchronized void updateMessage(String account, IMMessage message) {
        for (IMMessage stored : messages(account, message.getSessionId())) {
            if (stored.getUuid().equals(message.getUuid())) {
                stored.setLocalExtension(message.getLocalExtension());
            }
        }
    }

    public static synchronized void setAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    public static synchronized MsgAttachment parseAttachment(String attach) {
        return attach == null || attachmentParser == null ? null : attachmentParser.parse(attach);
    }

    // ── notifications ──

    public static synchronized void sendCustomNotification(String from, String to, String content) {
        if (to.equals(device)) {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(from);
            notification.setContent(content);
            emit(CUSTOM_NOTIFICATION, notification);
        }
    }

    public static synchronized void setSystemUnread(String account, int count) {
        systemUnread.put(account, count);
        if (account.equals(device)) {
            emit(SYSTEM_UNREAD, count);
        }
    }

    // ── chat rooms (a room exists from its first use) ──

    private static LinkedHashMap<String, Map<String, Object>> room(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    public static synchronized void enterRoom(String roomId, String account, Map<String, Object> extension) {
        room(roomId).put(account, extension == null ? null : new HashMap<>(extension));
        if (account.equals(device)) {
            emit(ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
        }
    }

    public static synchronized void exitRoom(String roomId, String account) {
        room(roomId).remove(account);
    }

    public static synchronized List<String> roomMembers(String roomId) {
        return new ArrayList<>(room(roomId).keySet());
    }

    public static synchronized List<ChatRoomMessage> roomMessages(String roomId) {
        List<ChatRoomMessage> list = roomMessages.get(roomId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static ChatRoomMessage postRoomMessage(String roomId, String from, int subtype, String content,
                                                  String attachJson, Map<String, Object> remoteExtension) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, from,
                attachJson == null ? MsgTypeEnum.text : MsgTypeEnum.custom, content, attachJson);
        message.setSubtype(subtype);
        message.setRemoteExtension(remoteExtension);
        dispatch(message, true);
        return message;
    }

    /** A message sent by this device: members only, and not echoed back to it. Returns 200 or 403. */
    public static synchronized int sendRoomMessage(ChatRoomMessage message) {
        if (!room(message.getSessionId()).containsKey(message.getFromAccount())) {
            return 403;
        }
        dispatch(message, false);
        return OK;
    }

    private static synchronized void dispatch(ChatRoomMessage message, boolean echo) {
        String from = message.getFromAccount();
        NimUserInfo sender = users.get(from);
        LinkedHashMap<String, Map<String, Object>> members = room(message.getSessionId());
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender == null ? from : sender.getName(),
                sender == null ? null : sender.getAvatar(), members.get(from)));
        roomMessages.computeIfAbsent(message.getSessionId(), k -> new ArrayList<>()).add(message);
        if (device != null && members.containsKey(device) && (echo || !device.equals(from))) {
            emit(ROOM_MESSAGE, Collections.singletonList(message));
        }
    }

    /** Returns 200, or 404 when the account is not in the room. */
    public static synchronized int kickMember(String roomId, String account, Map<String, Object> extension) {
        if (!room(roomId).containsKey(account)) {
            return 404;
        }
        room(roomId).remove(account);
        if (account.equals(device)) {
            emit(ROOM_KICK_OUT, new ChatRoomKickOutEvent(roomId, extension));
        }
        return OK;
    }

    // ── delivery to this device ──

    /** Registers or unregisters an observer; a new online-status observer hears LOGINED when logged in. */
    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.computeIfAbsent(event, k -> new ArrayList<>());
        list.remove(observer);
        if (register) {
            list.add(observer);
            if (ONLINE_STATUS.equals(event) && device != null) {
                post(event, Collections.singletonList(observer), StatusCode.LOGINED);
            }
        }
    }

    private static synchronized void emit(String event, Object value) {
        List<Observer<?>> list = observers.get(event);
        if (list != null && !list.isEmpty()) {
            post(event, new ArrayList<>(list), value);
        }
    }

    /** Delivers on the main looper to those of the targets that are still registered then. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void post(String event, List<Observer<?>> targets, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer target : targets) {
                boolean registered;
                synchronized (ImCloud.class) {
                    registered = observers.get(event).contains(target);
                }
                if (registered) {
                    target.onEvent(value);
                }
            }
        });
    }

    /** The result of one SDK call, handed to its callback on the main looper. */
    public static final class Future<T> implements InvocationFuture<T> {
        private final int code;
        private final T value;

        public Future(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (code == OK) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }
}
