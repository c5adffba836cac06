package com.teltemex.module_base.room;

import android.widget.TextView;

import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import imcloud.ImCloud;

/** The messages tab badge of MainActivity follows the IM's unread count through RoomBroadcastManager. */
public class RoomBroadcastManagerTest extends AppTestBase {

    private static void collect(android.view.View view, List<TyBottomItem> items) {
        if (view instanceof TyBottomItem) {
            items.add((TyBottomItem) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    @Test
    public void messagesTabBadgeFollowsUnread() {
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        String other = loginAs("13800000002").getProfile().getUserId();
        String me = loginAs("13800000001").getProfile().getUserId();
        ImCloud.sendP2PText("jx-" + other, "jx-" + me, "在吗");
        MainActivity main = launch(MainActivity.class, null);
        List<TyBottomItem> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), tabs);
        TextView badge = (TextView) tabs.get(2).getChildAt(1);

        waitUntil(() -> "1".equals(badge.getText().toString()) && badge.isShown());
        ImCloud.sendP2PText("jx-" + other, "jx-" + me, "人呢");
        waitUntil(() -> "2".equals(badge.getText().toString()));
        ImCloud.clearUnread("jx-" + me, "jx-" + other);
        waitUntil(() -> !badge.isShown());
    }
}
