/*
 * Joins a password-protected room through RoomManager.joinRoom from the main screen, the path the
 * room lists use. A wrong password shows a toast and leaves the user out of the room, with no
 * current id and nobody online. It also brings up a fresh PasswordDialog. The right password sets
 * the current room id, starts RoomAc with that roomId extra and puts the user online.
 */
package com.teltemex.room;

import android.app.Dialog;
import android.widget.EditText;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_dialog.PasswordDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Joining a room through RoomManager, as the room lists do. */
public class RoomJoinTest extends RoomTestBase {

    @Test
    public void lockedRoomAsksForThePasswordRefusesAWrongOneAndLetsTheRightOneIn() {
        // The owner's phone differs from the joining one, so the joining user has to pass the
        // password check.
        Room room = roomOfAnother("13800000009", 1, "1234");
        MainActivity main = startLoggedIn("13800000001");

        RoomManager.getInstance().joinRoom(main, room.id);
        // joinRoom answers asynchronously, so the dialog is polled for.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.etPwd)).setText("0000");
        asked.findViewById(R.id.tvConfirm).performClick();

        waitUntil(() -> ShadowToast.showedToast("密码不正确"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        // The refusal closes the old dialog and shows a new instance.
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertEquals("", RoomManager.getInstance().getCurrentRoomId());
        assertTrue(room.online.isEmpty());

        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.etPwd)).setText("1234");
        again.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> room.id.equals(RoomManager.getInstance().getCurrentRoomId()));
        // startedNext skips other activities started meanwhile and fails the test if RoomAc never
        // started.
        assertEquals(room.id, startedNext(RoomAc.class).getStringExtra("roomId"));
        assertEquals(1, room.online.size());
    }
}
