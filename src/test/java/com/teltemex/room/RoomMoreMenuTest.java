/*
 * Exercises entries of the room owner's "more" menu: music, voice settings, black list, games,
 * clearing charm, favouring, red packet and the manager list. fromMenu opens the menu, taps the
 * grid item whose text equals the title and, given a dialog class, waits for and returns that
 * dialog. With null it only taps. Most tests start from ownerInRoom, which stores the created room
 * in the field room so that asserts and blockParams can read the backend's record. Two tests build
 * their room themselves before entering.
 */
package com.teltemex.room;

import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.room.AudioConfig;
import com.teltemex.room.activity.SendRedPacketAc;
import com.teltemex.room.roomtype.GameRoomFragment;
import com.teltemex.room.ui.dialog.GameSelectedDialog;
import com.teltemex.room.ui.dialog.RoomBlackListDialog;
import com.teltemex.room.ui.dialog.RoomMoreOperateDialog;
import com.teltemex.room.ui.dialog.VoiceSettingDialog;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Room;
import backend.RoomEndpoints;
import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room's "more" menu of the owner: each entry opens its page, which does its work. */
public class RoomMoreMenuTest extends RoomFxTestBase {

    /**
     * The backend room of the running test, assigned by ownerInRoom or by the test itself before
     * use.
     */
    private Room room;

    /** The owner in their room with coin diamonds and a user on seat 1. */
    private RoomAc ownerInRoom(int coin) {
        room = RoomEndpoints.createRoom(named("13800000061", "房主"), "房间", 1, "");
        // Another user on seat index 1, so the room holds someone besides the owner.
        onSeat(room, "13800000062", 1);
        return enterRoom("13800000061", coin, room);
    }

    /** Opens the menu and taps the entry of this title; returns the dialog of type it opens. */
    private <T extends DialogFragment> T fromMenu(RoomAc roomAc, String title, Class<T> type) {
        // clickInRoom spaces taps, so opening the menu twice in one test, as the favourite test
        // does, still registers.
        clickInRoom(roomAc, R.id.moreBtn);
        RoomMoreOperateDialog menu = shownDialog(roomAc.getSupportFragmentManager(), RoomMoreOperateDialog.class);
        RecyclerView grid = (RecyclerView) dialogView(menu, R.id.rvOperate);
        // The grid fills asynchronously after the menu shows.
        waitUntil(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells are read as TextViews; the first whose text equals title is tapped. If none
            // matches, nothing is tapped and, with a non-null type, the wait below never finds the
            // dialog.
            if (title.contentEquals(((TextView) grid.getChildAt(i)).getText())) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        // With type null the condition holds at once; actions that open no dialog are checked by
        // the caller.
        waitUntil(() -> type == null || shownDialog(roomAc.getSupportFragmentManager(), type) != null);
        return type == null ? null : shownDialog(roomAc.getSupportFragmentManager(), type);
    }

    @Test
    public void musicPlaysASongOfTheRoomList() {
        RoomAc roomAc = ownerInRoom(0);
        MusicDialog music = fromMenu(roomAc, "音乐", MusicDialog.class);
        RecyclerView songs = (RecyclerView) dialogView(music, R.id.recyclerView);
        waitUntil(() -> songs.getChildCount() > 0);

        // The first song is the one whose name "背景音乐 1" the player header is expected to show.
        songs.getChildAt(0).performClick();

        assertTrue(AudioConfig.getInstance().isPlaying());
        waitUntil(() -> songs.getChildAt(0).findViewById(R.id.music_title).isSelected());
        assertEquals("背景音乐 1", ((TextView) dialogView(music, R.id.tvName)).getText().toString());
    }

    @Test
    public void voiceSettingsMuteTheOthersOffTheSeat() throws ReflectiveOperationException {
        RoomAc roomAc = ownerInRoom(0);
        VoiceSettingDialog voice = fromMenu(roomAc, "音效设置", VoiceSettingDialog.class);

        ((CheckBox) dialogView(voice, R.id.voice_st)).setChecked(true);

        // engineState reads the voice engine's private field by reflection; checking the box is
        // expected to mute all remote audio.
        assertEquals(true, engineState("allRemoteAudioMuted"));
    }

    /**
     * opType 1 puts the user on the room's black list in the test below; the same map with 0
     * serves as the list query.
     */
    private Map<String, Object> blockParams(User user, int opType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", room.id);
        params.put("userId", user.id);
        params.put("opType", opType);
        return params;
    }

    @Test
    public void theBlackListTakesAUserOff() {
        User blocked = named("13800000063", "捣乱的");
        RoomAc roomAc = ownerInRoom(0);
        // Blocking goes straight through the API, so only the removal is done through the dialog.
        await(ApiProvider.roomApi().operateRoomBlock(RequestBuilder.build(blockParams(blocked, 1))));
        RoomBlackListDialog list = fromMenu(roomAc, "黑名单", RoomBlackListDialog.class);
        RecyclerView users = (RecyclerView) dialogView(list, R.id.rvUsers);
        waitUntil(() -> users.getChildCount() == 1);

        users.getChildAt(0).findViewById(R.id.tvStatus).performClick();

        waitUntil(() -> users.getChildCount() == 0);
        // The backend's list is queried too, so a row merely removed on screen would not pass.
        assertTrue(await(ApiProvider.roomApi().getRoomBlockList(RequestBuilder.build(blockParams(blocked, 0)))).getData().isEmpty());
    }

    @Test
    public void choosingAGameMakesItAGameRoom() {
        RoomAc roomAc = ownerInRoom(0);
        GameSelectedDialog games = fromMenu(roomAc, "游戏", GameSelectedDialog.class);
        RecyclerView list = (RecyclerView) dialogView(games, R.id.rvUsers);
        waitUntil(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();

        // The room page is expected to switch to GameRoomFragment; 5 and 1 are the values the
        // backend room must then hold.
        waitUntil(() -> roomFragment(roomAc) instanceof GameRoomFragment);
        assertEquals(5, room.category);
        assertEquals(1, room.gameId);
    }

    @Test
    public void clearingTheRoomCharmEmptiesEverySeat() {
        room = RoomEndpoints.createRoom(named("13800000061", "房主"), "房间", 1, "");
        onSeat(room, "13800000062", 1);
        // Set before entering so the seat view starts at 30; seat index 1 is the mic_2_layout read
        // below.
        room.seats.get(1).charm = 30;
        RoomAc roomAc = enterRoom("13800000061", 0, room);
        TextView charm = roomFragmentView(roomAc).findViewById(R.id.micView).findViewById(R.id.mic_2_layout)
                .findViewById(R.id.item_mic_charm_tv);
        assertEquals("30", charm.getText().toString());

        // No dialog follows this entry, so the charm text is polled instead.
        fromMenu(roomAc, "清除魅力", null);

        waitUntil(() -> "0".equals(charm.getText().toString()));
    }

    @Test
    public void theRoomIsFavouredAndUnfavouredFromTheMenu() {
        User me = named("13800000065", "我");
        room = RoomEndpoints.createRoom(named("13800000066", "房主"), "房间", 1, "");
        RoomAc roomAc = enterRoom("13800000065", 0, room);
        View follow = roomFragmentView(roomAc).findViewById(R.id.ivRoomFollow);

        // The second call taps "取消收藏", so once favoured the entry is expected to carry that title.
        fromMenu(roomAc, "收藏", null);
        waitUntil(follow::isSelected);
        // room.likes is the backend's record, so both the icon and the stored state are checked.
        assertTrue(room.likes.contains(me.id));

        fromMenu(roomAc, "取消收藏", null);
        waitUntil(() -> !follow.isSelected());
        assertFalse(room.likes.contains(me.id));
    }

    @Test
    public void aRedPacketSentFromTheMenuDebitsTheSender() {
        RoomAc roomAc = ownerInRoom(50);
        // This entry starts SendRedPacketAc instead of a dialog, hence type null and awaitStarted.
        fromMenu(roomAc, "发红包", null);
        SendRedPacketAc send = launch(SendRedPacketAc.class, awaitStarted(SendRedPacketAc.class));
        ((EditText) send.findViewById(R.id.etPrice)).setText("10");
        ((EditText) send.findViewById(R.id.etCount)).setText("3");
        // The total shown is price times count: 10 × 3 = 30.
        assertEquals("30", ((TextView) send.findViewById(R.id.tvSendCount)).getText().toString());

        send.findViewById(R.id.ivSendRedPack).performClick();

        waitUntil(send::isFinishing);
        // 50 given at entry minus the 30 sent leaves 20.
        assertEquals(20, me().coin);
        // flRedPack belongs to module_base's ids and is found on the activity, not the room
        // fragment.
        View redPack = roomAc.findViewById(com.teltemex.module_base.R.id.flRedPack);
        waitUntil(() -> redPack.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theManagerListRemovesAnAdmin() {
        User admin = named("13800000064", "管理");
        RoomAc roomAc = ownerInRoom(0);
        // Added after entering; the list is expected to load when its dialog opens, so it shows
        // this admin.
        room.admins.add(admin.id);
        RoomManagerListDialog list = fromMenu(roomAc, "管理员", RoomManagerListDialog.class);
        RecyclerView users = (RecyclerView) dialogView(list, R.id.rvUsers);
        waitUntil(() -> users.getChildCount() == 1);

        users.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        // Removal asks for confirmation first; the confirm button is in module_base's layout.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(com.teltemex.module_base.R.id.tvConfirm).performClick();

        waitUntil(() -> room.admins.isEmpty());
    }
}
