/*
 * Tests the messages tab of MainActivity against IM messages and backend system notices.
 * rowsOfMessagesTab switches the pager to page 2, finds the conversation list in the first
 * ConversationLayout, waits for the expected row count and forces a layout so rows exist as child
 * views; each test then clicks a row and launches the activity that click started. The last test
 * also drives the notices screen's lifecycle to check that it reloads.
 */
package com.teltemex.module_msg.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;
import com.teltemex.module_base.base_api.res_data.SystemMsgBean;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_msg.JxChatP2PActivity;
import com.teltemex.module_msg.SystemMsgAc;
import com.teltemex.module_msg.SystemMsgAdapter;
import com.teltemex.room.RoomTestBase;
import com.teltemex.voice.live.R;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.MsgEndpoints;
import imcloud.ImCloud;

import static com.netease.yunxin.kit.conversationkit.ui.R.id.conversation_unread_tv;
import static org.junit.Assert.assertEquals;

/** The messages tab (MainActivity page 2): conversations with unread counts; a row opens its chat or the system notices. */
public class ConversationFgTest extends RoomTestBase {

    /** The conversation rows of the messages tab, laid out, once there are `count`. */
    private static RecyclerView rowsOfMessagesTab(MainActivity main, int count) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The list is taken as the first child of the first ConversationLayout in the window,
        // found with first.
        RecyclerView rows = (RecyclerView) ((ViewGroup) first(main.getWindow().getDecorView(), ConversationLayout.class)).getChildAt(0);
        waitUntil(() -> rows.getAdapter().getItemCount() == count);
        // Without an explicit measure and layout the rows are not created as children and
        // getChildAt(0) would return null; 1080 × 4000 px is ample for the few rows these tests
        // use.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    /**
     * Depth-first pre-order search for the first view of the given type, the root included; the
     * loop condition skips children of non-group views, and null is returned when nothing matches.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void incomingTextListedUnreadUntilItsChatIsOpened() {
        // Logging in as the other user first only yields their id; startLoggedIn then makes this
        // device the first user.
        String other = loginAs("13800000002").getProfile().getUserId();
        MainActivity main = startLoggedIn("13800000001");
        // deviceAccount is the IM account logged in on this device, so the text arrives here as an
        // incoming message from the other user.
        ImCloud.sendP2PText("jx-" + other, ImCloud.deviceAccount(), "在吗");

        RecyclerView rows = rowsOfMessagesTab(main, 1);
        TextView unread = rows.getChildAt(0).findViewById(conversation_unread_tv);
        assertEquals("1", unread.getText().toString());
        // The click only records a start intent; launch builds JxChatP2PActivity from it so that
        // opening the chat can clear the unread badge.
        rows.getChildAt(0).performClick();
        launch(JxChatP2PActivity.class, startedNext(JxChatP2PActivity.class));

        waitUntil(() -> rows.getChildAt(0).findViewById(conversation_unread_tv).getVisibility() == View.GONE);
    }

    @Test
    public void systemAccountRowOpensTheBackendsNotices() {
        MainActivity main = startLoggedIn("13800000001");
        // A notice for the logged-in user makes the system account the only conversation row.
        MsgEndpoints.postSystemNotice(UserManager.getInstance().getUserId(), "活动通知", "周末双倍魅力值", "");

        rowsOfMessagesTab(main, 1).getChildAt(0).performClick();
        SystemMsgAc notices = launch(SystemMsgAc.class, startedNext(SystemMsgAc.class));
        RecyclerView list = notices.findViewById(com.tm.module_msg.R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("活动通知", ((TextView) list.getChildAt(0).findViewById(com.tm.module_msg.R.id.tvTitle)).getText().toString());
        assertEquals("周末双倍魅力值", ((TextView) list.getChildAt(0).findViewById(com.tm.module_msg.R.id.tvContent)).getText().toString());
    }

    @Test
    public void noticesReloadFromTheFirstPageWhenTheScreenComesBack() {
        MainActivity main = startLoggedIn("13800000001");
        String me = UserManager.getInstance().getUserId();
        MsgEndpoints.postSystemNotice(me, "通知一", "一", "");
        MsgEndpoints.postSystemNotice(me, "通知二", "二", "");
        rowsOfMessagesTab(main, 1).getChildAt(0).performClick();
        // Built through a controller rather than launch so the test can later drive its lifecycle
        // by hand.
        ActivityController<SystemMsgAc> notices = Robolectric.buildActivity(SystemMsgAc.class, startedNext(SystemMsgAc.class)).setup();
        SystemMsgAdapter list = (SystemMsgAdapter) ((RecyclerView) notices.get().findViewById(com.tm.module_msg.R.id.recyclerView)).getAdapter();
        waitUntil(() -> list.getData().size() == 2);

        MsgEndpoints.postSystemNotice(me, "通知三", "三", "");
        // A full stop-and-return cycle, after which the screen is expected to reload its notices.
        notices.pause().stop().restart().start().resume();

        waitUntil(() -> list.getData().size() == 3);
        // Three distinct titles among three rows show the reload replaced the list from the first
        // page; appending a fresh first page to the two old rows would give five.
        assertEquals(3, list.getData().stream().map(SystemMsgBean::getTitle).distinct().count());
        notices.close();
    }
}
