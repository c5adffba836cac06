/*
 * Builds follow relations between three new accounts through the API and opens FriendAc on each of
 * its lists, reading nicknames from the adapter's data rather than the views. The second test
 * stops the backend so the first load fails. It then restarts the backend on the same port and
 * retries from the error page.
 */
package com.teltemex.module_mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The friend (0), following (1) and fan (2) lists of the "Mine" counters; their error page retries. */
public class FriendAcTest extends MineTestBase {

    private static void follow(String userId) {
        // Follows the user as whichever account logged in last.
        call(ApiProvider.mainApi().likeUser(RequestBuilder.build(params("liked", true, "", userId))));
    }

    @SuppressWarnings("unchecked")
    private List<String> names(int index) {
        FriendAc list = launch(FriendAc.class, new Intent().putExtra("index", index));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // The names are gathered again on each poll, so a partly loaded list is not kept; the wait
        // ends at the first non-empty list.
        waitUntil(() -> {
            names.clear();
            for (FriendUserBean row : ((BaseQuickAdapter<FriendUserBean, ?>) rows.getAdapter()).getData()) {
                names.add(row.getNickname());
            }
            return !names.isEmpty();
        });
        return names;
    }

    @Test
    public void eachListShowsItsUsers() {
        String me = login("13800000501", "我");
        String friend = login("13800000502", "好友");
        follow(me);
        login("13800000503", "粉丝");
        follow(me);
        loginAs("13800000501");
        // Now 我 and 好友 follow each other, which makes them friends, while 粉丝 only follows 我.
        follow(friend);

        assertEquals(Arrays.asList("好友"), names(0));
        assertEquals(Arrays.asList("好友"), names(1));
        // The fans are everyone following 我: 好友 and 粉丝, in that order.
        assertEquals(Arrays.asList("好友", "粉丝"), names(2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOnTheErrorPageLoadsTheListAgain() throws IOException {
        String me = login("13800000504", "我");
        String friend = login("13800000505", "好友");
        follow(me);
        loginAs("13800000504");
        follow(friend);
        // The port is kept so the backend can come back at the same URL the app uses.
        int port = URI.create(Backend.url()).getPort();
        Backend.stop();

        FriendAc list = launch(FriendAc.class, new Intent().putExtra("index", 0));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ViewGroup pages = (ViewGroup) rows.getParent();
        // The error page is the second child of the list's parent, with its message as its own
        // first child.
        waitUntil(() -> pages.getChildAt(1) instanceof ViewGroup && ((ViewGroup) pages.getChildAt(1)).getChildAt(0) instanceof TextView
                && "加载失败，点击重试".contentEquals(((TextView) ((ViewGroup) pages.getChildAt(1)).getChildAt(0)).getText()));
        Backend.start(port);
        pages.getChildAt(1).performClick();

        // One row, the friend, appears once the retry has loaded.
        waitUntil(() -> ((BaseQuickAdapter<FriendUserBean, ?>) rows.getAdapter()).getData().size() == 1);
        // The list is shown again in place of the error page.
        assertEquals(View.VISIBLE, rows.getVisibility());
    }
}
