package com.teltemex.room;

import android.os.Looper;
import android.view.ViewGroup;

import com.teltemex.room.ui.dialog.qyfkd.QyfkdBuyDialog;
import com.teltemex.room.ui.dialog.qyfkd.QyfkdHomeDialog;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

import backend.HomeEndpoints;
import backend.Room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 浮空岛 lottery, opened from the room's top banner. */
public class QyfkdLotteryTest extends RoomFxTestBase {

    @Test
    public void aDrawWithoutTicketsAsksToBuy() {
        HomeEndpoints.addBanner("1", "", "");
        Room room = roomOfAnother("13800000041", 1, "");
        RoomAc roomAc = enterRoom("13800000042", 100, room);
        Banner banner = roomFragmentView(roomAc).findViewById(R.id.banner);
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();
        QyfkdHomeDialog lottery = shownDialog(roomAc.getSupportFragmentManager(), QyfkdHomeDialog.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialogView(lottery, R.id.tvGet1).performClick();

        waitUntil(() -> shownDialog(lottery.getChildFragmentManager(), QyfkdBuyDialog.class) != null);
        assertEquals(100, me().coin);
    }
}
