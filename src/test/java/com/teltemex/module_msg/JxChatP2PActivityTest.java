/*
 * Drives the one-to-one chat screen with two backend users, this device logged in as the second,
 * and checks results in the IM conversation lists, the backend store, the next started activity or
 * the rendered message cells. Each test opens the chat with the other user through
 * openChatWithOther, then clicks views found either by id or by type through find.
 */
package com.teltemex.module_msg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.teltemex.module_base.base_dialog.OpenPersonRedPackDialog;
import com.teltemex.module_mine.activity.ReportAc;
import com.teltemex.testing.AppTestBase;
import com.tm.module_msg.R;
import com.teltemex.voice.live.AppInitializer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.MsgEndpoints;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The one-to-one chat page: sending, the block menu and the red-packet cell, against the backend and IM stand-ins. */
public class JxChatP2PActivityTest extends AppTestBase {

    /**
     * Backend user ids; in IM both are addressed with a "jx-" prefix, as the intents and
     * conversation lookups show.
     */
    private String me;
    private String other;

    @Before
    public void twoUsersThisDeviceAsMe() {
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication()); // as the privacy consent does
        // The other user logs in first only to learn their id; logging in as me last leaves this
        // device as me.
        other = loginAs("13800000002").getProfile().getUserId();
        me = loginAs("13800000001").getProfile().getUserId();
    }

    private JxChatP2PActivity openChatWithOther() {
        return launch(JxChatP2PActivity.class, new Intent().putExtra("userId", "jx-" + other));
    }

    /**
     * Depth-first search that returns the first view of the given type in pre-order, the root
     * included, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sentTextArrivesInOthersConversationsUnread() {
        JxChatP2PActivity chat = openChatWithOther();
        View page = chat.findViewById(R.id.container);
        // The input and send button are taken as the first EditText and first Button in the
        // container, so a Button placed earlier in the tree would be clicked instead.
        find(page, EditText.class).setText("你好");
        find(page, Button.class).performClick();

        // The message is checked from the receiver's side: their first conversation is with me,
        // holding the text and one unread message.
        List<RecentContact> others = ImCloud.conversations("jx-" + other);
        assertEquals("jx-" + me, others.get(0).getContactId());
        assertEquals("你好", others.get(0).getContent());
        assertEquals(1, others.get(0).getUnreadCount());
    }

    @Test
    public void blockMenuConfirmedBlocksThroughBackend() {
        JxChatP2PActivity chat = openChatWithOther();
        // The more popup's first child is the block entry; confirming the latest dialog sends the
        // block, which the backend stores asynchronously.
        chat.findViewById(R.id.ivMore).performClick();
        ((ViewGroup) chat.getMorePopup().getContentView()).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        waitUntil(() -> Backend.store().user(me).blocked.contains(other));
    }

    @Test
    public void reportMenuOpensReportPageOfThePeer() {
        JxChatP2PActivity chat = openChatWithOther();
        chat.findViewById(R.id.ivMore).performClick();
        ((ViewGroup) chat.getMorePopup().getContentView()).getChildAt(1).performClick();

        // The report page is only requested, so its intent is read rather than a launched
        // activity; its userId extra is the raw backend id, without the jx- prefix.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportAc.class.getName(), report.getComponent().getClassName());
        assertEquals(other, report.getStringExtra("userId"));
    }

    @Test
    public void aTipWhoseHighlightIsNotInItsTextStillShows() {
        // A type-100 custom message whose highlight does not occur in msg; the cell must still
        // show msg as it is.
        ImCloud.sendP2PCustom("jx-" + other, "jx-" + me,
                "{\"type\":100,\"data\":{\"msg\":\"对方已关注你\",\"highlight\":\"小红\",\"color\":\"#FF5A5F\"}}");
        JxChatP2PActivity chat = openChatWithOther();
        RecyclerView messages = find(chat.findViewById(R.id.container), RecyclerView.class);
        waitUntil(() -> messages.getChildCount() == 1);
        TextView tip = messages.getChildAt(0).findViewById(R.id.tvMsg);
        assertEquals("对方已关注你", tip.getText().toString());
    }

    @Test
    public void redPacketCellOpensThroughBackendDetail() {
        // The other user sends me a red packet of 88 before the chat opens, so it is the only
        // cell.
        MsgEndpoints.sendRedPacket(other, me, 88);
        JxChatP2PActivity chat = openChatWithOther();
        RecyclerView messages = find(chat.findViewById(R.id.container), RecyclerView.class);
        waitUntil(() -> messages.getChildCount() == 1);
        // rl_content comes from the chat kit's own layout, not from this module's resources.
        View cell = messages.getChildAt(0).findViewById(com.netease.yunxin.kit.chatkit.ui.R.id.rl_content);
        cell.performClick();
        // The dialog appears only after the detail request answers, so it is awaited and then
        // found by its tag.
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("OpenPersonRedPackDialog") != null);
        OpenPersonRedPackDialog dialog = (OpenPersonRedPackDialog) chat.getSupportFragmentManager()
                .findFragmentByTag("OpenPersonRedPackDialog");
        dialog.requireView().findViewById(com.teltemex.module_base.R.id.tvOpen).performClick();

        // The packet's 88 coins reach my backend balance only once tvOpen is clicked.
        waitUntil(() -> Backend.store().user(me).coin == 88);
        // opened once: the detail now says so and the cell shows it
        cell.performClick();
        waitUntil(cell::isSelected);
    }
}
