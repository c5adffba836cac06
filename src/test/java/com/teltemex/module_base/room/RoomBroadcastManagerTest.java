/*
 * Puts one unread P2P message in the device user's IM inbox before MainActivity starts, then finds
 * the messages tab badge. It follows the badge from 1 to 2 as another message arrives, and to
 * hidden once everything is marked read. collectTabs walks the decor view to find the bottom tabs.
 */
package com.teltemex.module_base.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.room.RoomTestBase;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import imcloud.ImCloud;

/** The messages tab badge of MainActivity follows the IM's unread count through RoomBroadcastManager. */
public class RoomBroadcastManagerTest extends RoomTestBase {

    /**
     * Walks depth first in child order, so tabs come out in tree order; the index 2 used below
     * relies on that.
     */
    private static void collectTabs(View view, List<TyBottomItem> tabs) {
        if (view instanceof TyBottomItem) {
            tabs.add((TyBottomItem) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTabs(((ViewGroup) view).getChildAt(i), tabs);
        }
    }

    @Test
    public void messagesTabBadgeFollowsUnread() {
        String other = "jx-" + loginAs("13800000002").getProfile().getUserId();
        // Sent before the app starts, so the badge's first value, 1, comes from unread messages
        // already stored.
        ImCloud.sendP2PText(other, "jx-" + loginAs("13800000001").getProfile().getUserId(), "在吗");
        MainActivity main = startLoggedIn("13800000001");
        List<TyBottomItem> tabs = new ArrayList<>();
        collectTabs(main.getWindow().getDecorView(), tabs);
        // The badge is the tab's second child.
        TextView badge = (TextView) tabs.get(2).getChildAt(1);

        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        ImCloud.sendP2PText(other, ImCloud.deviceAccount(), "人呢");
        waitUntil(() -> "2".equals(badge.getText().toString()));
        // the messages tab's "all read", confirmed
        main.findViewById(com.tm.module_msg.R.id.tvAllRead).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.tm.module_msg.R.id.tvConfirm).performClick();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }
}
