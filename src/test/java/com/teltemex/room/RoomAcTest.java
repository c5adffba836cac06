/*
 * Tests the voice room screen RoomAc against the backend store and the IM room. Each test builds a
 * room with roomOfAnother or RoomEndpoints.createRoom, may seat a guest with onSeat, enters with
 * enterRoom, then clicks views in the room page or its dialogs and waits until the backend, the IM
 * room, RoomManager or the views reflect the change. Engine state is read by reflection through
 * engineRole.
 */
package com.teltemex.room;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.imuxuan.floatingview.FloatingView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_api.res_data.EmojiTyMsgBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.TyMsgBean;
import com.teltemex.module_base.room.MessageType;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.roomtype.PersonBlindRoomFragment;
import com.teltemex.room.ui.adapter.WordListAdapter;
import com.teltemex.room.ui.dialog.CloseRoomDialog;
import com.teltemex.room.ui.dialog.EmojiDialog;
import com.teltemex.room.ui.dialog.InputTxtDialog;
import com.teltemex.room.ui.dialog.OpatateMicDialog;
import com.teltemex.room.ui.dialog.RoomOpatateDialog;
import com.teltemex.room.ui.dialog.UserInfoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;
import backend.User;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room screen: its page, seats and engine role, public chat and emojis, the user card, leaving and minimising. */
public class RoomAcTest extends RoomFxTestBase {

    /**
     * The phone of the user this device enters every room as.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void joiningShowsTheRoomAndItsTypePage() {
        // Room type 4 is expected to open the PersonBlindRoomFragment page.
        Room room = roomOfAnother("13800000009", 4, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        assertTrue(roomFragment(roomAc) instanceof PersonBlindRoomFragment);
        assertEquals("夜聊", ((TextView) roomFragmentView(roomAc).findViewById(R.id.tvRoomName)).getText().toString());
        // Joining is checked on both sides: the backend's online set and the IM room's member
        // list.
        assertTrue(room.online.contains(me().id));
        assertTrue(ImCloud.roomMembers(room.channelId).contains(me().imAccount()));
    }

    @Test
    public void takingASeatMakesTheUserBroadcasterAndLeavingItAudience() throws ReflectiveOperationException {
        Room room = roomOfAnother("13800000009", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);
        // The record-audio permission is granted before the seat click, ready for the broadcaster
        // role that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // the seat event and the answer (a new RoomInfo) come by two ways: wait for both, so a late one can't undo the next step
        RoomInfo beforeUp = RoomManager.getInstance().getRoomInfo();
        // micUp toggles: this first click takes seat index 1, the second click below leaves it.
        clickInRoom(roomAc, R.id.micUp);
        waitUntil(() -> RoomManager.getInstance().getRoomInfo() != beforeUp && RoomManager.getInstance().isSelfOnSeat());
        assertEquals(me().id, room.seats.get(1).userId);
        assertEquals(1, engineRole());
        assertTrue(roomFragmentView(roomAc).findViewById(R.id.micUp).isSelected());

        RoomInfo beforeDown = RoomManager.getInstance().getRoomInfo();
        clickInRoom(roomAc, R.id.micUp);
        waitUntil(() -> RoomManager.getInstance().getRoomInfo() != beforeDown && !RoomManager.getInstance().isSelfOnSeat());
        // Leaving resets the backend seat's userId to the empty string rather than null.
        assertEquals("", room.seats.get(1).userId);
        assertEquals(2, engineRole());
    }

    @Test
    public void aChatLineSentAppearsInThePublicChat() {
        Room room = roomOfAnother("13800000009", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        clickInRoom(roomAc, R.id.word_chat_btn);
        // Input dialogs are added to the room fragment's child fragment manager, not the
        // activity's.
        InputTxtDialog input = shownDialog(roomFragment(roomAc).getChildFragmentManager(), InputTxtDialog.class);
        ((EditText) dialogView(input, R.id.word_chat_btn)).setText("大家好");
        dialogView(input, R.id.sendTv).performClick();

        WordListAdapter chat = (WordListAdapter) ((RecyclerView) roomFragmentView(roomAc).findViewById(R.id.wordList)).getAdapter();
        // The line is awaited in the public chat adapter, then confirmed as the last message the
        // IM room received.
        waitUntil(() -> hasLine(chat, "大家好"));
        assertEquals("大家好", ImCloud.roomMessages(room.channelId).get(ImCloud.roomMessages(room.channelId).size() - 1).getContent());
    }

    @Test
    public void theDiceEmojiGoesToTheRoomWithItsResultAndShowsItInTheChat() {
        Room room = roomOfAnother("13800000009", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        clickInRoom(roomAc, R.id.emojiIv);
        EmojiDialog emojis = shownDialog(roomFragment(roomAc).getChildFragmentManager(), EmojiDialog.class);
        RecyclerView list = (RecyclerView) dialogView(emojis, R.id.rvUsers);
        // Four emojis are expected to load; measuring and laying out the list creates their item
        // views so child 0, the dice, can be clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        // The last IM room message is read right after the click, so the test relies on the send
        // happening within that click.
        ChatRoomMessage sent = ImCloud.roomMessages(room.channelId).get(ImCloud.roomMessages(room.channelId).size() - 1);
        assertEquals(MessageType.InteractionEmoji.getValue(), sent.getSubtype());
        // The message content is the emoji serialised as JSON, with the rolled result set.
        EmojiItemBean dice = new Gson().fromJson(sent.getContent(), EmojiItemBean.class);
        assertEquals(1, dice.getId());
        // The roll must fall within 0 to 5 inclusive, six possible outcomes.
        assertTrue(dice.getResult() >= 0 && dice.getResult() <= 5);
        WordListAdapter chat = (WordListAdapter) ((RecyclerView) roomFragmentView(roomAc).findViewById(R.id.wordList)).getAdapter();
        EmojiTyMsgBean line = (EmojiTyMsgBean) chat.getData().get(chat.getData().size() - 1);
        // The local chat line must carry the same result as the message sent, not a second roll.
        assertEquals(dice.getResult(), line.getResult());
    }

    @Test
    public void anotherMembersDiceShowsOnTheirSeatAndInTheChat() {
        Room room = roomOfAnother("13800000009", 1, "");
        // The guest sits at seat index 1, which the room page shows in mic_2_layout.
        User guest = onSeat(room, "13800000002", 1);
        RoomAc roomAc = enterRoom(PHONE, 0, room);
        // The guest joins the IM room as well as the backend seat before posting.
        ImCloud.enterRoom(room.channelId, guest.imAccount(), null);
        EmojiItemBean dice = new Gson().fromJson("{\"id\":1,\"name\":\"骰子\",\"url\":\"dice.png\"}", EmojiItemBean.class);
        // A fixed result of 4 lets the test check that the receiver shows the sender's roll.
        dice.setResult(4);

        // as ImChatManager.sendInteractionEmoji sends it from the guest's app
        ImCloud.postRoomMessage(room.channelId, guest.imAccount(), MessageType.InteractionEmoji.getValue(),
                new Gson().toJson(dice), null, null);

        View seatEmoji = roomFragmentView(roomAc).findViewById(R.id.micView).findViewById(R.id.mic_2_layout)
                .findViewById(R.id.item_emoji_icon);
        // The emoji icon appearing on the guest's seat shows the message was received.
        waitUntil(() -> seatEmoji.getVisibility() == View.VISIBLE);
        WordListAdapter chat = (WordListAdapter) ((RecyclerView) roomFragmentView(roomAc).findViewById(R.id.wordList)).getAdapter();
        // Advances the main looper 2 s so delayed main-thread work from the received message runs
        // before the last chat line is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EmojiTyMsgBean line = (EmojiTyMsgBean) chat.getData().get(chat.getData().size() - 1);
        assertEquals(4, line.getResult());
        // The chat line names the sender by IM account, not by backend id.
        assertEquals(guest.imAccount(), line.getUserId());
    }

    @Test
    public void kickingAUserFromTheUserCardRemovesThem() {
        // Here the room belongs to this device's user, unlike with roomOfAnother, so the card's
        // manage actions are used as owner.
        User owner = Backend.store().user(loginAs(PHONE).getProfile().getUserId());
        Room room = RoomEndpoints.createRoom(owner, "夜聊", 1, "");
        User guest = onSeat(room, "13800000002", 1);
        // The nickname is set on the backend profile so the card's loaded name can be awaited.
        guest.profile.addProperty("nickname", "小红");
        RoomAc roomAc = enterRoom(PHONE, 0, room);
        ImCloud.enterRoom(room.channelId, guest.imAccount(), null);

        roomFragmentView(roomAc).findViewById(R.id.micView).findViewById(R.id.mic_2_layout).performClick();
        UserInfoDialog card = shownDialog(roomFragment(roomAc).getChildFragmentManager(), UserInfoDialog.class);
        // Waiting for the name makes sure the card has loaded the guest before its manage menu is
        // opened.
        waitUntil(() -> "小红".equals(((TextView) dialogView(card, R.id.tvName)).getText().toString()));
        dialogView(card, R.id.ivMoreOprate).performClick();
        RoomOpatateDialog manage = shownDialog(roomFragment(roomAc).getChildFragmentManager(), RoomOpatateDialog.class);
        dialogView(manage, R.id.tvKick).performClick();
        // The kick asks for confirmation in a plain Dialog, taken as the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.teltemex.module_base.R.id.tvConfirm).performClick();

        waitUntil(() -> !ImCloud.roomMembers(room.channelId).contains(guest.imAccount()));
        // IM removal is awaited first; the backend online set must then no longer contain the
        // guest.
        assertFalse(room.online.contains(guest.id));
        // the seat list comes back as the room's seat event
        waitUntil(() -> RoomManager.getInstance().getRoomInfo().getSeatList().get(1).getUserId().isEmpty());
    }

    @Test
    public void theOwnerLocksAnEmptySeatAndItShowsTheLock() {
        // Owner of the room again, so tapping an empty seat opens the seat operations dialog.
        User owner = Backend.store().user(loginAs(PHONE).getProfile().getUserId());
        Room room = RoomEndpoints.createRoom(owner, "夜聊", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);
        View seat = roomFragmentView(roomAc).findViewById(R.id.micView).findViewById(R.id.mic_2_layout);

        seat.performClick();
        OpatateMicDialog operate = shownDialog(roomFragment(roomAc).getChildFragmentManager(), OpatateMicDialog.class);
        // tvOprate2 is the lock action in that dialog.
        dialogView(operate, R.id.tvOprate2).performClick();

        // The lock is awaited in RoomManager's seat list, index 1, before the seat view is
        // checked.
        waitUntil(() -> RoomManager.getInstance().getRoomInfo().getSeatList().get(1).isLocked());
        ImageView icon = seat.findViewById(R.id.item_mic_icon);
        // The seat icon's drawable must come from the room_icon_mic_lock resource.
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.room_icon_mic_lock);
    }

    @Test
    public void theUserCardFollowsAndUnfollows() {
        Room room = roomOfAnother("13800000009", 1, "");
        User guest = onSeat(room, "13800000002", 1);
        guest.profile.addProperty("nickname", "小红");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        roomFragmentView(roomAc).findViewById(R.id.micView).findViewById(R.id.mic_2_layout).performClick();
        UserInfoDialog card = shownDialog(roomFragment(roomAc).getChildFragmentManager(), UserInfoDialog.class);
        waitUntil(() -> "小红".equals(((TextView) dialogView(card, R.id.tvName)).getText().toString()));
        View follow = dialogView(card, R.id.tvFollow);
        follow.performClick();
        // Follow state is awaited on the button, then checked in the backend follows map keyed by
        // my id.
        waitUntil(follow::isSelected);
        assertTrue(Backend.store().follows.get(me().id).contains(guest.id));
        follow.performClick();
        // A second click unfollows; the same map entry must then drop the guest.
        waitUntil(() -> !follow.isSelected());
        assertFalse(Backend.store().follows.get(me().id).contains(guest.id));
    }

    @Test
    public void leavingReturnsToMainOutOfTheRoom() {
        Room room = roomOfAnother("13800000009", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        clickInRoom(roomAc, R.id.iv_finish);
        dialogView(shownDialog(roomAc.getSupportFragmentManager(), CloseRoomDialog.class), R.id.tvCloseRoom).performClick();

        waitUntil(roomAc::isFinishing);
        // Closing through tvCloseRoom must clear every trace: backend online set, IM membership,
        // RoomManager's current room id and the floating window.
        assertFalse(room.online.contains(me().id));
        assertFalse(ImCloud.roomMembers(room.channelId).contains(me().imAccount()));
        assertEquals("", RoomManager.getInstance().getCurrentRoomId());
        assertNull(FloatingView.get().getView());
    }

    @Test
    public void minimisingShowsTheFloatWindowWhichLeadsBackIntoTheRoom() {
        Room room = roomOfAnother("13800000009", 1, "");
        RoomAc roomAc = enterRoom(PHONE, 0, room);

        clickInRoom(roomAc, R.id.iv_finish);
        // tvSmallRoom instead finishes the screen but keeps the user in the room, shown by the
        // float window.
        dialogView(shownDialog(roomAc.getSupportFragmentManager(), CloseRoomDialog.class), R.id.tvSmallRoom).performClick();

        assertTrue(roomAc.isFinishing());
        View floatWindow = FloatingView.get().getView();
        assertTrue(floatWindow.isShown());
        assertTrue(room.online.contains(me().id));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place act as a tap on the float window.
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The tap starts RoomAc again with the same room id.
        assertEquals(room.id, startedNext(RoomAc.class).getStringExtra("roomId"));
    }

    /**
     * True when any chat line's content equals the text exactly; false on an empty list.
     */
    private static boolean hasLine(WordListAdapter chat, String text) {
        for (TyMsgBean line : chat.getData()) {
            if (text.equals(line.getContent())) {
                return true;
            }
        }
        return false;
    }

    /** The engine's client role: 1 broadcaster, 2 audience. */
    private static int engineRole() throws ReflectiveOperationException {
        // The value read for clientRole is cast to int, which unboxes it; reflective failures from
        // engineState pass through to the test.
        return (int) engineState("clientRole");
    }
}
