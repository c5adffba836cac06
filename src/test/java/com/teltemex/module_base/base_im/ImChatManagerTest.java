/*
 * Joins a room of another user through RoomManager and waits for the user's entry message in the
 * room's IM chat room. It then sends a text through ImChatManager and reads it back as the room's
 * last message, checking its subtype, its content, and the room id and charm level carried in its
 * remote extension.
 */
package com.teltemex.module_base.base_im;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.teltemex.module_base.base_im.msg.chatroom.helper.ChatRoomMsgUtil;
import com.teltemex.module_base.room.MessageType;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.RoomTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import backend.Room;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;

/** The chat-room sender: a joined room's IM chat room gets the user's entry and texts with the room info attached. */
public class ImChatManagerTest extends RoomTestBase {

    @Test
    public void joinedRoomHearsEntryThenTextWithRoomInfo() {
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication()); // as the privacy consent does
        Room room = roomOfAnother("13800000009", 1, "");
        String me = loginAs("13800000001").getProfile().getUserId();
        // Charm level 7 is set on the backend profile before login so it can come back attached to
        // the sent text.
        Backend.store().user(me).profile.addProperty("charmLevel", 7);
        MainActivity main = startLoggedIn("13800000001");
        RoomManager.getInstance().joinRoom(main, room.id);
        // Waiting for the entry first keeps it from landing after the text, so the last message
        // read below is the text.
        waitUntil(() -> ImCloud.roomMessages(room.channelId).stream()
                .anyMatch(m -> m.getSubtype() == MessageType.EnterRoom.getValue()));

        ImChatManager.getInstance().sendChatText("大家好");

        List<ChatRoomMessage> messages = ImCloud.roomMessages(room.channelId);
        ChatRoomMessage text = messages.get(messages.size() - 1);
        assertEquals(MessageType.Txt.getValue(), text.getSubtype());
        assertEquals("大家好", text.getContent());
        assertEquals(room.channelId, text.getRemoteExtension().get("roomId"));
        assertEquals(7, ChatRoomMsgUtil.getCharmLevel(text));
    }
}
