/*
 * Writes and reads sender details on chat-room message extensions. attachRoomInfo builds a new map
 * and sets it as the remote extension. Every getter goes through value, which looks in the remote
 * extension first and then in the sender extension. text or number then turns the result into a
 * String or an int.
 */
package com.teltemex.module_base.base_im.msg.chatroom.helper;

import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserInfoExt;
import com.teltemex.module_base.room.SessionClearer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import java.util.HashMap;
import java.util.Map;

/**
 * The sender's room info on chat-room messages. attachRoomInfo puts the room and the sending user's
 * role and levels into the message's remote extension; the getters read a key from there, or else
 * from the extension the sender entered the room with (ImChatManager.enterChatRoomWithExtras).
 * The wealth level is the rich level.
 */
public class ChatRoomMsgUtil {

    public static void attachRoomInfo(ChatRoomMessage message, String channelId) {
        // This fresh map replaces any remote extension already on the message, so keys set on it
        // earlier are lost.
        Map<String, Object> extension = new HashMap<>();
        extension.put("roomId", channelId);
        UserInfo user = SessionClearer.getInstance().getUserInfo();
        UserInfoExt props = SessionClearer.getInstance().getUserProps();
        // With no user info, only roomId and the prop keys are written, so the role and level
        // getters fall back to the sender extension.
        if (user != null) {
            extension.put("role", user.getUserType());
            extension.put("richLevel", user.getRichLevel());
            extension.put("charmLevel", user.getCharmLevel());
        }
        if (props != null) {
            extension.put("entryEffect", props.getEntryEffect());
            extension.put("vehicle", props.getVehicle());
        }
        message.setRemoteExtension(extension);
    }

    public static String getEntryEffect(ChatRoomMessage message) {
        return text(message, "entryEffect");
    }

    public static String getVehicle(ChatRoomMessage message) {
        return text(message, "vehicle");
    }

    public static String getRole(ChatRoomMessage message) {
        return text(message, "role");
    }

    public static int getRichLevel(ChatRoomMessage message) {
        return number(message, "richLevel");
    }

    public static int getWealthLevel(ChatRoomMessage message) {
        return number(message, "richLevel");
    }

    public static int getCharmLevel(ChatRoomMessage message) {
        return number(message, "charmLevel");
    }

    public static int getNobleLevel(ChatRoomMessage message) {
        // attachRoomInfo never writes nobleLevel, so this comes from a remote extension set
        // elsewhere or from the sender extension, and is 0 otherwise.
        return number(message, "nobleLevel");
    }

    private static Object value(ChatRoomMessage message, String key) {
        if (message == null) {
            return null;
        }
        Map<String, Object> remote = message.getRemoteExtension();
        // A key that is present but holds null also falls through to the sender extension.
        if (remote != null && remote.get(key) != null) {
            return remote.get(key);
        }
        ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
        Map<String, Object> sender = extension == null ? null : extension.getSenderExtension();
        return sender == null ? null : sender.get(key);
    }

    private static String text(ChatRoomMessage message, String key) {
        Object value = value(message, key);
        // Values that are not strings are turned into their string form; for example, an Integer
        // role of 2 gives "2".
        return value == null ? null : String.valueOf(value);
    }

    private static int number(ChatRoomMessage message, String key) {
        Object value = value(message, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Strings are parsed as a double and truncated: "12.7" gives 12, while "abc" or a
            // missing key gives 0.
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
