/*
 * Checks that a gift sent by one user in another user's room reaches a third user's main screen as
 * a top notice, and that tapping the notice opens that room. The giver is funded on the backend,
 * the viewer starts the app logged in, and the gift goes through the gift/send endpoint.
 */
package com.teltemex.module_base.base_gift;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.room.RoomAc;
import com.teltemex.room.RoomFxTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import imcloud.ImCloud;

import backend.Backend;
import backend.Room;

import static org.junit.Assert.assertEquals;

/** The main screen's top notices: a big gift anywhere shows, and a tap goes into its room. */
public class MainNoticeTest extends RoomFxTestBase {

    @Test
    public void aBigGiftShowsOnTheMainScreenAndLeadsIntoItsRoom() {
        Room room = roomOfAnother("13800000081", 1, "");
        LoginBean giver = loginAs("13800000082");
        // Funded straight in the backend store so the send below can be paid.
        Backend.store().user(giver.getProfile().getUserId()).coin = 2000;
        named("13800000083", "我");
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity main = startLoggedIn("13800000083");
        // The gift is sent only after the viewer's IM account has joined chat room 900000, so the
        // viewer is there to hear the notice.
        waitUntil(() -> ImCloud.roomMembers("900000").contains(me().imAccount()));

        JsonObject gift = new JsonObject();
        gift.addProperty("giftId", 4);
        gift.addProperty("count", 1);
        gift.addProperty("roomId", room.id);
        JsonArray to = new JsonArray();
        to.add(room.owner.id);
        gift.add("toUserIdList", to);
        // A single gift of id 4 to the room owner; the call's result must be 0.
        assertEquals(0, postAs(giver.getToken(), "gift/send", gift));

        // the banner of a gift notice takes taps (it slides through at once here: no animation time passes)
        View notice = main.findViewById(R.id.top_danmu_one);
        waitUntil(notice::hasOnClickListeners);
        notice.performClick();

        assertEquals(room.id, awaitStarted(RoomAc.class).getStringExtra("roomId"));
    }
}
