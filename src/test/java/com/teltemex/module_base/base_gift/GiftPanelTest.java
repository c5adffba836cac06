/*
 * Drives the room's gift panel end to end. Each test builds a room of another user with someone on
 * seat 1. It enters that room as a third user with a set balance, and panelWith opens the panel,
 * picks the seat-1 receiver and picks a gift from the first page. One test picks a count from the
 * count popup and sends, then checks the debit, the receiver's charm on the backend and on the
 * seat, and the luck animation. The other sends with too low a balance and expects the recharge
 * screen.
 */
package com.teltemex.module_base.base_gift;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_gift.fragment.ChatRoomGiftDialog;
import com.teltemex.module_base.pay.PayAc;
import com.teltemex.room.RoomAc;
import com.teltemex.room.RoomFxTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Room;
import backend.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The room's gift panel: the gift button, a receiver on a seat, a gift, send. */
public class GiftPanelTest extends RoomFxTestBase {

    /** Opens the panel, picks the user on seat 1 and the gift at index of the first page; returns the panel. */
    private ChatRoomGiftDialog panelWith(RoomAc roomAc, int giftIndex) {
        clickInRoom(roomAc, com.teltemex.room.R.id.send_gift_btn);
        ChatRoomGiftDialog panel = shownDialog(roomAc.getSupportFragmentManager(), ChatRoomGiftDialog.class);
        RecyclerView users = (RecyclerView) dialogView(panel, R.id.rv_user);
        // The receiver list and the gift grid fill asynchronously, and the grid lives in a child
        // fragment that may have no view yet, so giftGrid can be null until its page is attached;
        // the wait also needs more than giftIndex cells so the click below has a target.
        waitUntil(() -> users.getChildCount() == 1 && giftGrid(panel) != null && giftGrid(panel).getChildCount() > giftIndex);
        // Only one user row is waited for, the user seated by the test, and it is selected before
        // the gift.
        users.getChildAt(0).performClick();
        giftGrid(panel).getChildAt(giftIndex).performClick();
        return panel;
    }

    private static RecyclerView giftGrid(ChatRoomGiftDialog panel) {
        // Returns null while the panel has no child fragment or the first one has no view yet; the
        // first child fragment is taken as the first page of gifts.
        View page = panel.getChildFragmentManager().getFragments().isEmpty() ? null
                : panel.getChildFragmentManager().getFragments().get(0).getView();
        return page == null ? null : page.findViewById(R.id.rvGift);
    }

    @Test
    public void sendingAGiftDebitsTheBalanceAndCreditsTheSeatCharm() {
        Room room = roomOfAnother("13800000011", 1, "");
        User receiver = onSeat(room, "13800000012", 1);
        // The 100 passed here is the balance the panel is expected to show below.
        RoomAc roomAc = enterRoom("13800000013", 100, room);

        ChatRoomGiftDialog panel = panelWith(roomAc, 1);
        TextView balance = (TextView) dialogView(panel, R.id.tvMoney);
        waitUntil(() -> "100".contentEquals(balance.getText()));
        dialogView(panel, R.id.tvNumber).performClick();
        RecyclerView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spiner_rv);
        waitUntil(() -> counts.getChildCount() == 8);
        // the list of counts stands above the count button, not over it
        int[] button = new int[2];
        dialogView(panel, R.id.tvNumber).getLocationInWindow(button);
        WindowManager.LayoutParams popup = (WindowManager.LayoutParams) counts.getRootView().getLayoutParams();
        // With the button's top at y 1500 and the list 400 high, the popup must sit at y 1100, so
        // its bottom meets the button's top.
        assertEquals(button[1] - counts.getHeight(), popup.y);
        counts.getChildAt(6).performClick();
        dialogView(panel, R.id.tvSend).performClick();

        // The balance goes from 100 to 70, so the send cost 30 for the chosen gift and count, and
        // the same 30 turns up as the receiver's charm.
        waitUntil(() -> "70".contentEquals(balance.getText()));
        assertEquals(30, room.seatOf(receiver.id).charm);
        assertEquals(View.VISIBLE, roomAc.findViewById(R.id.anim_view_luck1).getVisibility());
        // Seat 1's charm is read from the mic_2_layout slot of the room fragment.
        TextView seatCharm = roomFragmentView(roomAc).findViewById(com.teltemex.room.R.id.mic_2_layout)
                .findViewById(com.teltemex.room.R.id.item_mic_charm_tv);
        waitUntil(() -> "30".contentEquals(seatCharm.getText()));
    }

    @Test
    public void aGiftBeyondTheBalanceLeadsToRecharge() {
        Room room = roomOfAnother("13800000011", 1, "");
        onSeat(room, "13800000012", 1);
        RoomAc roomAc = enterRoom("13800000013", 5, room);

        ChatRoomGiftDialog panel = panelWith(roomAc, 1);
        // Sent with the panel's default count; the balance of 5 does not cover it.
        dialogView(panel, R.id.tvSend).performClick();

        assertEquals("room_gift", awaitStarted(PayAc.class).getStringExtra("scene"));
        // The failed send leaves the balance at 5.
        assertEquals(5, me().coin);
    }
}
