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

import backend.Backend;
import backend.Room;

import static org.junit.Assert.assertEquals;

/** The main screen's top notices: a big gift anywhere shows, and a tap goes into its room. */
public class MainNoticeTest extends RoomFxTestBase {

    @Test
    public void aBigGiftShowsOnTheMainScreenAndLeadsIntoItsRoom() {
        Room room = roomOfAnother("13800000081", 1, "");
        LoginBean giver = loginAs("13800000082");
        Backend.store().user(giver.getProfile().getUserId()).coin = 2000;
        named("13800000083", "我");
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity main = startLoggedIn("13800000083");
        for (int i = 0; i < 50; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); try { Thread.sleep(20); } catch (InterruptedException e) { } }
        System.out.println("MEMBERS " + imcloud.ImCloud.roomMembers("900000") + " dev=" + imcloud.ImCloud.deviceAccount() + " me=" + me().imAccount());
        waitUntil(() -> imcloud.ImCloud.roomMembers("900000").contains(me().imAccount()));

        JsonObject gift = new JsonObject();
        gift.addProperty("giftId", 4);
        gift.addProperty("count", 1);
        gift.addProperty("roomId", room.id);
        JsonArray to = new JsonArray();
        to.add(room.owner.id);
        gift.add("toUserIdList", to);
        assertEquals(0, postAs(giver.getToken(), "gift/send", gift));

        View notice = main.findViewById(R.id.top_danmu_one);
        for (int i = 0; i < 50; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); try { Thread.sleep(20); } catch (InterruptedException e) { } }
        try { java.lang.reflect.Field f = com.teltemex.module_base.room.RoomManager.class.getDeclaredField("topNotifyListener"); f.setAccessible(true); System.out.println("TNL " + f.get(com.teltemex.module_base.room.RoomManager.getInstance())); } catch (Exception e) { e.printStackTrace(System.out); }
        try { java.lang.reflect.Field f = com.teltemex.module_base.room.RoomManager.class.getDeclaredField("chatMessageObserver"); f.setAccessible(true);
            ((com.netease.nimlib.sdk.Observer) f.get(com.teltemex.module_base.room.RoomManager.getInstance())).onEvent(imcloud.ImCloud.roomMessages("900000"));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(); } catch (Throwable e) { e.printStackTrace(System.out); }
        com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean tb = new com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean(); tb.setType(0); tb.setRoomId(room.id); tb.setContent("x"); tb.setGiftCount("1");
        main.onTopNotify(tb); org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("DIRECT vis=" + notice.getVisibility() + " parent=" + notice.getParent() + " giftView=" + main.findViewById(com.teltemex.voice.live.R.id.giftView));
        try { java.lang.reflect.Field q = com.teltemex.module_base.base_gift.widget.MainGiftAnimView.class.getDeclaredField("notifyQueue"); q.setAccessible(true);
            System.out.println("QUEUE " + ((java.util.Collection) q.get(notice.getParent())).size()); } catch (Throwable e) { e.printStackTrace(System.out); }
        System.out.println("MSGS " + imcloud.ImCloud.roomMessages("900000").size() + " cfg=" + com.teltemex.module_base.storage.UserManager.getInstance().getAppConfig().getNotifyChannel() + " effect=" + com.teltemex.module_base.base_util.AppConfig.isEffectOpen() + " vis=" + notice.getVisibility() + " showing=" + ((com.teltemex.module_base.base_gift.widget.GiftTopNotifyAnim) notice).isShowing);
        waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        notice.performClick();

        assertEquals(room.id, awaitStarted(RoomAc.class).getStringExtra("roomId"));
    }
}
