package com.teltemex.room;

import android.view.View;

import com.google.gson.JsonObject;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_dialog.OpenRedPackDialog;
import com.teltemex.module_base.storage.UserManager;

import org.junit.Test;

import backend.Backend;
import backend.Room;
import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Room red packets: one sent by another user comes into the room and each user opens it once. */
public class RoomRedPacketTest extends RoomFxTestBase {

    @Test
    public void aRedPacketSentInTheRoomOpensOnceForAnotherUser() {
        Room room = roomOfAnother("13800000031", 1, "");
        LoginBean senderLogin = loginAs("13800000032");
        User sender = Backend.store().user(senderLogin.getProfile().getUserId());
        sender.coin = 100;
        RoomAc roomAc = enterRoom("13800000033", 0, room);

        JsonObject packet = new JsonObject();
        packet.addProperty("roomId", room.id);
        packet.addProperty("coinPerCount", 10);
        packet.addProperty("count", 2);
        packet.addProperty("password", "");
        assertEquals(0, postAs(senderLogin.getToken(), "room/send-package", packet));
        assertEquals(80, sender.coin);

        View redPack = roomAc.findViewById(R.id.flRedPack);
        waitUntil(() -> redPack.getVisibility() == View.VISIBLE);
        redPack.performClick();
        OpenRedPackDialog dialog = shownDialog(roomAc.getSupportFragmentManager(), OpenRedPackDialog.class);
        View open = dialogView(dialog, R.id.tvOpen);
        waitUntil(() -> open.getVisibility() == View.VISIBLE);
        open.performClick();

        waitUntil(() -> me().coin > 0 && open.getVisibility() == View.GONE);
        int got = me().coin;
        assertTrue(got >= 1 && got <= 19);
        JsonObject again = new JsonObject();
        again.addProperty("packageId", "1");
        assertTrue(postAs(UserManager.getInstance().getToken(), "room/open-package", again) != 0);
        assertEquals(got, me().coin);
    }
}
