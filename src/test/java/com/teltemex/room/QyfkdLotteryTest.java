/*
 * Tests the lottery dialog reached from a room's top banner: a banner is added to the backend, the
 * user enters another user's room with 100 coins, and openLottery clicks the first banner page.
 * One test draws with no tickets and expects the buy dialog with coins untouched; the other buys
 * ten tickets, draws ten times and counts the prizes in the backpack through the gift API.
 */
package com.teltemex.room;

import android.os.Looper;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.gift.AllGiftBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_network.request.RequestBuilder;

import com.teltemex.room.ui.dialog.qyfkd.QyfkdBuyDialog;
import com.teltemex.room.ui.dialog.qyfkd.QyfkdHomeDialog;
import com.teltemex.room.ui.dialog.qyfkd.QyfkdRewardDialog;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

import backend.HomeEndpoints;
import backend.Room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 浮空岛 lottery, opened from the room's top banner. */
public class QyfkdLotteryTest extends RoomFxTestBase {

    /** The room's top banner with no route opens the lottery. */
    private QyfkdHomeDialog openLottery(RoomAc roomAc) {
        // The banner's ViewPager2 keeps its pages in its first child, whose children are the bound
        // page views.
        Banner banner = roomFragmentView(roomAc).findViewById(R.id.banner);
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // Advances the main looper one second so delayed work from the click runs before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shownDialog(roomAc.getSupportFragmentManager(), QyfkdHomeDialog.class);
    }

    @Test
    public void aDrawWithoutTicketsAsksToBuy() {
        HomeEndpoints.addBanner("1", "", "");
        Room room = roomOfAnother("13800000041", 1, "");
        RoomAc roomAc = enterRoom("13800000042", 100, room);
        QyfkdHomeDialog lottery = openLottery(roomAc);

        dialogView(lottery, R.id.tvGet1).performClick();

        waitUntil(() -> shownDialog(lottery.getChildFragmentManager(), QyfkdBuyDialog.class) != null);
        // 100 is the balance given on entering, so the failed draw spent nothing.
        assertEquals(100, me().coin);
    }

    @Test
    public void boughtTicketsDrawPrizesIntoTheBackpack() {
        HomeEndpoints.addBanner("1", "", "");
        Room room = roomOfAnother("13800000041", 1, "");
        RoomAc roomAc = enterRoom("13800000042", 100, room);
        QyfkdHomeDialog lottery = openLottery(roomAc);
        dialogView(lottery, R.id.llBuy).performClick();
        QyfkdBuyDialog buy = shownDialog(lottery.getChildFragmentManager(), QyfkdBuyDialog.class);
        ((EditText) dialogView(buy, R.id.etNumber)).setText("10");
        dialogView(buy, R.id.tvBuy).performClick();
        TextView tickets = (TextView) dialogView(lottery, R.id.tvJLJ);
        waitUntil(() -> "10".contentEquals(tickets.getText()));
        // Ten tickets took the whole 100 coins, so each ticket costs 10 here.
        assertEquals(0, me().coin);

        dialogView(lottery, R.id.tvGet10).performClick();

        // Both the reward dialog and a ticket count of 0 are awaited, since the ten draws use up
        // all ten bought tickets.
        waitUntil(() -> shownDialog(lottery.getChildFragmentManager(), QyfkdRewardDialog.class) != null
                && "0".contentEquals(tickets.getText()));
        RecyclerView prizes = (RecyclerView) dialogView(shownDialog(lottery.getChildFragmentManager(), QyfkdRewardDialog.class), R.id.gv_gift);
        waitUntil(() -> prizes.getChildCount() > 0);
        // The backpack counts summed over every gift must equal the ten draws, one prize per draw.
        int won = 0;
        for (GiftItemBean gift : backpack()) {
            won += gift.getRestCount();
        }
        assertEquals(10, won);
    }

    /** The backpack page of the gift panel's data (gift/list category 3). */
    private static java.util.List<GiftItemBean> backpack() {
        // Fetches the whole gift list and returns the gifts of category 3, or an empty list when
        // that category is absent.
        for (AllGiftBean.Category category : await(ApiProvider.giftApi().getGiftList(RequestBuilder.build(new ArrayMap<>()))).getData().getList()) {
            if (category.getCategory() == 3) {
                return category.getGifts();
            }
        }
        return java.util.Collections.emptyList();
    }
}
