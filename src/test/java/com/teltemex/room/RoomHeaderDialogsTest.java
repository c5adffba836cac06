/*
 * Checks what the room header's and banner's buttons open for a visitor in another user's room.
 * Each test seeds the backend first: gift records, an announcement, a banner with a second room,
 * or an IM message. It then enters with enterRoom, taps with clickInRoom, finds the opened
 * DialogFragment with shownDialog and polls its views. texts flattens a view tree into "text|"
 * pieces, so that labels of one row can be matched as a single string.
 */
package com.teltemex.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_msg.ConversationDialog;
import com.teltemex.room.ui.dialog.RoomRankDialog;
import com.teltemex.room.ui.dialog.RoomRuleDialog;
import com.teltemex.room.ui.dialog.qtgh.QtghHomeDialog;
import com.youth.banner.Banner;

import org.junit.Test;

import backend.Backend;
import backend.GiftRecord;
import backend.HomeEndpoints;
import backend.Room;
import backend.RoomEndpoints;
import backend.User;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;

/** The room header's and banners' pages: contribution rank, announcement, 情投意合, the conversations. */
public class RoomHeaderDialogsTest extends RoomFxTestBase {

    @Test
    public void theRankShowsWhoGaveMostInThisRoom() {
        Room room = roomOfAnother("13800000071", 1, "");
        User giver = named("13800000072", "大方的");
        // Counts for the rank: from the giver to the owner in this room, 3 of value 10 giving the
        // 30 expected below.
        Backend.store().gifts.add(new GiftRecord(giver.id, room.owner.id, room.id, "玫瑰", "", 0, 3, 10, ""));
        // Opposite direction and no room id: it must stay out of this room's rank, or the total
        // shown would not be 30.
        Backend.store().gifts.add(new GiftRecord(room.owner.id, giver.id, "", "玫瑰", "", 0, 9, 10, ""));
        RoomAc roomAc = enterRoom("13800000073", 0, room);

        clickInRoom(roomAc, R.id.tvRoomHot);

        RoomRankDialog rank = shownDialog(roomAc.getSupportFragmentManager(), RoomRankDialog.class);
        ViewPager pages = (ViewPager) dialogView(rank, R.id.viewPager);
        // The "|" that texts puts after each TextView makes this match the name and the value as
        // adjacent labels on the first page.
        waitUntil(() -> texts(pages.getChildAt(0)).contains("大方的|30财富值"));
    }

    /** Every text shown under the view. */
    private static String texts(View view) {
        // A TextView ends the walk: its text plus "|" as separator.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // Views that are neither TextViews nor groups add nothing, since the loop condition stops
        // at once for them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void theNoticeShowsTheAnnouncement() {
        Room room = roomOfAnother("13800000071", 1, "");
        // Set before entering, so the room info the client loads already carries it.
        room.announcement = "欢迎新朋友";
        RoomAc roomAc = enterRoom("13800000073", 0, room);

        clickInRoom(roomAc, R.id.noticeIv);

        RoomRuleDialog notice = shownDialog(roomAc.getSupportFragmentManager(), RoomRuleDialog.class);
        assertEquals("欢迎新朋友", ((TextView) dialogView(notice, R.id.tv_content)).getText().toString());
    }

    @Test
    public void theMatchBannerGoesIntoABlindDateRoom() {
        // A banner of kind "qtgh"; tapping it is expected to open QtghHomeDialog.
        HomeEndpoints.addBanner("1", "", "qtgh");
        Room room = roomOfAnother("13800000071", 1, "");
        // Category 4 and open: the room the match list is expected to show, checked by the count
        // of 1 below.
        Room blindDate = RoomEndpoints.createRoom(named("13800000074", "红娘"), "相亲", 4, "");
        blindDate.open = true;
        RoomAc roomAc = enterRoom("13800000073", 0, room);
        Banner banner = roomFragmentView(roomAc).findViewById(R.id.banner);
        // ViewPager2's first child is its inner RecyclerView, whose children are the banner pages.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();
        QtghHomeDialog match = shownDialog(roomAc.getSupportFragmentManager(), QtghHomeDialog.class);
        RecyclerView rooms = (RecyclerView) dialogView(match, R.id.rvUsers);
        waitUntil(() -> rooms.getChildCount() == 1);
        rooms.getChildAt(0).performClick();

        // Joining the chosen room changes RoomManager's current id, which ends the test.
        waitUntil(() -> blindDate.id.equals(RoomManager.getInstance().getCurrentRoomId()));
    }

    @Test
    public void theConversationsOpenInTheRoom() {
        Room room = roomOfAnother("13800000071", 1, "");
        User friend = named("13800000074", "朋友");
        RoomAc roomAc = enterRoom("13800000073", 0, room);
        // An incoming message from the friend, so the conversation list gets an entry with its
        // text.
        ImCloud.sendP2PText(friend.imAccount(), me().imAccount(), "在吗");

        clickInRoom(roomAc, R.id.conversationIv);

        ConversationDialog conversations = shownDialog(roomAc.getSupportFragmentManager(), ConversationDialog.class);
        waitUntil(() -> texts(conversations.getView()).contains("在吗"));
    }
}
