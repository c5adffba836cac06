/*
 * Drives the owner's own room through its screens: creating it from the main screen, renaming it
 * on the settings page, and the password switch when the settings request fails. Each test logs a
 * phone in through the base class helpers and reaches RoomAc. It then waits for the newest room
 * fragment's view before touching it. Results are checked both on screen and in the backend's Room
 * record. The settings page is reached as in the app, through the close-room dialog's settings
 * entry, so openSettings needs a room screen that already shows its fragment.
 */
package com.teltemex.room;

import android.widget.EditText;
import android.widget.TextView;

import com.teltemex.module_base.base_dialog.PasswordDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.ui.dialog.CloseRoomDialog;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's own room: created from "my room", then its settings. */
public class RoomCreateSettingTest extends RoomFxTestBase {

    @Test
    public void creatingARoomJoinsItAsOwner() {
        // Gives the phone's backend user a nickname before the app starts, as a finished sign-up
        // has.
        named("13800000051", "房主");
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity main = startLoggedIn("13800000051");
        // For this user, who owns no room yet, this leads to CreatRoomAc being started, which
        // awaitStarted then picks out of the started activities.
        RoomManager.getInstance().checkCurrentRoom(main);
        CreatRoomAc create = launch(CreatRoomAc.class, awaitStarted(CreatRoomAc.class));
        ((EditText) create.findViewById(R.id.etTitle)).setText("我的房间");

        // Submitting creates the room, joins it and starts RoomAc; the create screen finishes
        // itself, as checked below.
        create.findViewById(R.id.tv_submit).performClick();

        RoomAc roomAc = launch(RoomAc.class, awaitStarted(RoomAc.class));
        waitUntil(() -> roomFragment(roomAc) != null && roomFragment(roomAc).getView() != null);
        // The backend room is looked up by the id RoomManager now holds, so these asserts check
        // that the client joined the room it created, as its owner.
        Room room = Backend.store().rooms.get(RoomManager.getInstance().getCurrentRoomId());
        assertEquals(me(), room.owner);
        assertTrue(room.online.contains(me().id));
        assertTrue(RoomManager.getInstance().isOwner());
        assertTrue(create.isFinishing());
        // The title reaches the header asynchronously, so it is polled rather than asserted at
        // once.
        waitUntil(() -> "我的房间".contentEquals(((TextView) roomFragmentView(roomAc).findViewById(R.id.tvRoomName)).getText()));
    }

    @Test
    public void aNewTitleInTheSettingsShowsInTheHeader() {
        // The logged-in user is the owner here, so enterRoom below enters the room as its owner.
        Room room = RoomEndpoints.createRoom(named("13800000052", "房主"), "旧标题", 1, "");
        RoomAc roomAc = enterRoom("13800000052", 0, room);
        CreatSettingAc settings = openSettings(roomAc);
        EditText title = settings.findViewById(R.id.etTitle);
        // The title field is filled from the backend asynchronously; typing before that fill
        // arrives would race with it.
        waitUntil(() -> "旧标题".contentEquals(title.getText()));

        title.setText("新标题");
        settings.findViewById(R.id.tv_submit).performClick();

        // Submitting may reload the room page, so roomFragment is looked up again on every poll;
        // it returns the last added room fragment.
        waitUntil(() -> settings.isFinishing() && roomFragment(roomAc) != null && roomFragment(roomAc).getView() != null
                && "新标题".contentEquals(((TextView) roomFragmentView(roomAc).findViewById(R.id.tvRoomName)).getText()));
        // room is the backend's own record, so the saved title is read from it directly.
        assertEquals("新标题", room.title);
    }

    @Test
    public void thePasswordSwitchAsksForAPasswordWhenTheSettingsDidNotLoad() {
        Room room = RoomEndpoints.createRoom(named("13800000053", "房主"), "夜聊", 1, "");
        RoomAc roomAc = enterRoom("13800000053", 0, room);
        boolean[] asked = {false};
        // Every setting-info request now fails with SERVER_ERROR; asked records that the page did
        // send it.
        Backend.on("room/setting-info", req -> {
            asked[0] = true;
            throw Backend.fail(Backend.SERVER_ERROR, "服务器错误");
        });
        CreatSettingAc settings = openSettings(roomAc);
        waitUntil(() -> asked[0]);

        // With no settings loaded, turning the switch on is expected to open the PasswordDialog.
        settings.findViewById(R.id.switch_item).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
    }

    /** The settings page, opened as the owner does: the room's close button, then its settings entry. */
    private CreatSettingAc openSettings(RoomAc roomAc) {
        // clickInRoom idles a second first, so this tap is not merged with an earlier one.
        clickInRoom(roomAc, R.id.iv_finish);
        dialogView(shownDialog(roomAc.getSupportFragmentManager(), CloseRoomDialog.class), R.id.tvSettingRoom).performClick();
        return launch(CreatSettingAc.class, awaitStarted(CreatSettingAc.class));
    }
}
