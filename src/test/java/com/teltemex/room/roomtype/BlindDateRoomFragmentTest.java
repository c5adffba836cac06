/*
 * Pushes a DatingSelectRing room message that pairs the logged-in user with the user on seat 1 and
 * offers one ring, then sends that ring through SelectedRingDialog. The event's "list" holds the
 * pairs and "matchGiftList" the rings on offer. Sending closes the dialog, takes the ring's price
 * from the sender and adds it to the partner's seat charm.
 */
package com.teltemex.room.roomtype;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltemex.module_base.room.MessageType;
import com.teltemex.room.R;
import com.teltemex.room.RoomAc;
import com.teltemex.room.RoomFxTestBase;
import com.teltemex.room.ui.dialog.SelectedRingDialog;

import org.junit.Test;

import backend.Room;
import backend.RoomEndpoints;
import backend.User;

import static org.junit.Assert.assertEquals;

/** The blind-date room: when the pairs may give a ring, the user of a pair sends one to the other. */
public class BlindDateRoomFragmentTest extends RoomFxTestBase {

    @Test
    public void aPairedUserSendsARingToTheOther() {
        Room room = roomOfAnother("13800000091", 4, "");
        User partner = onSeat(room, "13800000092", 1);
        // 100 diamonds cover the ring of price 52; 100 − 52 = 48 is checked at the end.
        RoomAc roomAc = enterRoom("13800000093", 100, room);
        JsonObject pair = new JsonObject();
        pair.addProperty("userId", me().id);
        pair.addProperty("toUserId", partner.id);
        JsonObject ring = new JsonObject();
        ring.addProperty("id", 201);
        ring.addProperty("name", "告白气球");
        ring.addProperty("price", 52);
        JsonObject event = new JsonObject();
        event.add("list", new JsonArray());
        event.getAsJsonArray("list").add(pair);
        event.add("matchGiftList", new JsonArray());
        event.getAsJsonArray("matchGiftList").add(ring);

        // Delivers the event to the room's clients as a room message of this type.
        RoomEndpoints.post(room, MessageType.DatingSelectRing, event);

        waitUntil(() -> shownDialog(roomAc.getSupportFragmentManager(), SelectedRingDialog.class) != null);
        SelectedRingDialog dialog = shownDialog(roomAc.getSupportFragmentManager(), SelectedRingDialog.class);
        RecyclerView rings = (RecyclerView) dialogView(dialog, R.id.rvRing);
        waitUntil(() -> rings.getChildCount() == 1);
        // A ring is picked before tvSend sends it.
        rings.getChildAt(0).performClick();
        dialogView(dialog, R.id.tvSend).performClick();

        waitUntil(() -> shownDialog(roomAc.getSupportFragmentManager(), SelectedRingDialog.class) == null);
        assertEquals(48, me().coin);
        // The full price of 52 lands as charm on the partner's seat.
        assertEquals(52, room.seatOf(partner.id).charm);
    }
}
