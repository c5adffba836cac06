/*
 * Covers red packets in two flows. In the room, another user posts a packet straight to the
 * backend with their own token. The visitor then sees the red-pack view, opens the packet once, is
 * refused a second open and finds their share in the detail list. In the personal flow, the
 * logged-in user sends a packet to one friend from PersonSendRedPackAc, which debits their coins
 * and leaves one IM message between the two.
 */
package com.teltemex.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_dialog.OpenRedPackDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.room.activity.PersonSendRedPackAc;
import com.teltemex.room.activity.RoomRedPackRevDetailAc;

import org.junit.Test;

import backend.Backend;
import backend.Room;
import backend.User;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Red packets: one sent by another user comes into the room, each user opens it once and sees who got
 * what; one to a single user goes into their chat.
 */
public class RoomRedPacketTest extends RoomFxTestBase {

    @Test
    public void aRedPacketSentInTheRoomOpensOnceForAnotherUser() {
        Room room = roomOfAnother("13800000031", 1, "");
        // The sender logs in only for a token to use with postAs; enterRoom then starts the app as
        // the visitor.
        LoginBean senderLogin = loginAs("13800000032");
        User sender = Backend.store().user(senderLogin.getProfile().getUserId());
        sender.coin = 100;
        RoomAc roomAc = enterRoom("13800000033", 0, room);

        JsonObject packet = new JsonObject();
        packet.addProperty("roomId", room.id);
        packet.addProperty("coinPerCount", 10);
        packet.addProperty("count", 2);
        packet.addProperty("password", "");
        // Code 0 is success; 2 packets of 10 take 20 from the sender's 100, leaving 80.
        assertEquals(0, postAs(senderLogin.getToken(), "room/send-package", packet));
        assertEquals(80, sender.coin);

        View redPack = roomAc.findViewById(R.id.flRedPack);
        waitUntil(() -> redPack.getVisibility() == View.VISIBLE);
        redPack.performClick();
        OpenRedPackDialog dialog = shownDialog(roomAc.getSupportFragmentManager(), OpenRedPackDialog.class);
        View open = dialogView(dialog, R.id.tvOpen);
        waitUntil(() -> open.getVisibility() == View.VISIBLE);
        open.performClick();

        // Waits for both the coin arriving on the backend and the open button hiding in the
        // dialog.
        waitUntil(() -> me().coin > 0 && open.getVisibility() == View.GONE);
        int got = me().coin;
        // The 20 diamonds are split over 2 shares; this bounds one share between 1 and 19, which
        // leaves at least 1 for the other.
        assertTrue(got >= 1 && got <= 19);
        JsonObject again = new JsonObject();
        // The second open targets packet id "1", the id this packet is expected to have; a nonzero
        // code is a refusal and the balance must stay as it was.
        again.addProperty("packageId", "1");
        assertTrue(postAs(UserManager.getInstance().getToken(), "room/open-package", again) != 0);
        assertEquals(got, me().coin);
        dialogView(dialog, R.id.tvDetail).performClick();
        RoomRedPackRevDetailAc detail = launch(RoomRedPackRevDetailAc.class, awaitStarted(RoomRedPackRevDetailAc.class));
        RecyclerView opened = detail.findViewById(R.id.recyclerView);
        // Exactly one opener so far, the visitor, listed with the amount they got.
        waitUntil(() -> opened.getChildCount() == 1);
        assertEquals(got + "钻石", ((TextView) opened.getChildAt(0).findViewById(R.id.tvCoin)).getText().toString());
    }

    @Test
    public void aRedPacketToOneUserGoesIntoTheirChat() {
        User friend = named("13800000034", "朋友");
        named("13800000033", "我");
        startLoggedIn("13800000033");
        // 30 diamonds set after login; sending 10 leaves the 20 checked below.
        me().coin = 30;

        // Opens the personal send page for the friend's IM account.
        RouteNavigator.goPersonSendRedPack(friend.imAccount());
        PersonSendRedPackAc send = launch(PersonSendRedPackAc.class, awaitStarted(PersonSendRedPackAc.class));
        ((EditText) send.findViewById(R.id.etPrice)).setText("10");
        send.findViewById(R.id.ivSendRedPack).performClick();

        waitUntil(send::isFinishing);
        assertEquals(20, me().coin);
        // One message in the pair's conversation: the packet itself.
        assertEquals(1, ImCloud.messages(friend.imAccount(), me().imAccount()).size());
    }
}
