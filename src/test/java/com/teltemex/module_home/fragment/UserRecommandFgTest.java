/*
 * Exercises the home screen's first tab against the backend the tests run. Users and rooms are
 * created with HomeTestBase helpers, the main screen is opened as another account, and rows of the
 * recommended list are tapped to check which screen each action starts. Taps happen on real views,
 * and the waits poll until an asynchronous load or join has landed. The last test swaps the shared
 * ApiConfig.BASE_URL to force a failed load, and it must put the value back before going on.
 */
package com.teltemex.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltemex.module_base.BigImgActivity;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_mine.activity.UserInfoAc;
import com.teltemex.module_msg.JxChatP2PActivity;
import com.teltemex.module_network.config.ApiConfig;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Room;
import backend.User;

import static org.junit.Assert.assertEquals;

/** Tab 0: the recommended users (a BaseListFragment), their actions, matching a room or a user. */
public class UserRecommandFgTest extends HomeTestBase {

    @Test
    public void recommendedUsersOpenPhotosChatProfileAndTheRoomTheyAreIn() {
        User red = userWith("13900000001", "小红");
        JsonArray photos = new JsonArray();
        // Four photo URLs, so the picture screen opened below must receive a list of exactly 4.
        for (int i = 0; i < 4; i++) {
            photos.add("http://localhost/p" + i + ".png");
        }
        red.profile.add("photoList", photos);
        Room room = openRoom("13900000002", "夜聊", 1);
        MainActivity main = mainOnTab("13800000001", 0);
        RecyclerView list = main.getFragment(0).getView().findViewById(R.id.recyclerView);

        View row = rowWith(list, 2, "小红");
        row.findViewById(R.id.tvShowMore).performClick();
        assertEquals(4, startedNext(BigImgActivity.class).getStringArrayListExtra("urls").size());
        row.findViewById(R.id.tvTalk).performClick();
        // Chat ids are the user id with "jx-" before it, the same form LoginAcTest expects for the
        // IM account.
        assertEquals("jx-" + red.id, startedNext(JxChatP2PActivity.class).getStringExtra("userId"));
        row.performClick();
        assertEquals(red.id, startedNext(UserInfoAc.class).getStringExtra("userId"));

        // The row showing 畅聊中-夜聊 belongs to the account that opened the room. Tapping its badge
        // joins that room, and the wait for 2 online is what confirms the viewer's join.
        rowWith(list, 2, "畅聊中-夜聊").findViewById(R.id.llInRoom).performClick();
        waitUntil(() -> room.online.size() == 2);
    }

    @Test
    public void matchUserOpensAChatAndMatchRoomJoinsAnOpenRoom() {
        userWith("13900000001", "小红");
        MainActivity main = mainOnTab("13800000001", 0);
        View page = main.getFragment(0).getView();

        // Matching a user needs only one other account, 小红, and it opens a chat with whoever is
        // matched.
        page.findViewById(R.id.ivMatchUser).performClick();
        waitUntil(() -> hasStarted(JxChatP2PActivity.class));
        page.findViewById(R.id.ivMatchRoom).performClick();
        // No room exists yet, so matching a room only shows a toast. The same button, tapped after
        // a room is opened, joins it.
        waitUntil(() -> toastShown("暂时没有可匹配的房间"));
        Room room = openRoom("13900000002", "夜聊", 2);
        page.findViewById(R.id.ivMatchRoom).performClick();
        waitUntil(() -> room.online.size() == 2);
    }

    @Test
    public void emptyErrorRetryPagingAndReloadWhenTheHomeTabIsShown() {
        MainActivity main = mainOnTab("13800000001", 0);
        View page = main.getFragment(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> viewWithText(page, "暂无数据") != null);
        // the tab's reload when it is shown may still be on its way: let it land first
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);

        String backend = ApiConfig.BASE_URL;
        // Adding a path segment keeps the host but makes the requests of the tap below fail, which
        // turns the empty page into the error page.
        ApiConfig.BASE_URL = backend + "unreachable/";
        ((View) viewWithText(page, "暂无数据").getParent()).performClick();
        waitUntil(() -> viewWithText(page, "加载失败，点击重试") != null);
        // The URL is static, so it is restored before the retry, which must reach the backend, and
        // before later tests run.
        ApiConfig.BASE_URL = backend;
        // 21 accounts: the retry shows a first page of 20 rows, and loading more adds the 21st.
        for (int i = 0; i < 21; i++) {
            userWith(String.valueOf(13900000100L + i), "用户" + i);
        }
        ((View) viewWithText(page, "加载失败，点击重试").getParent()).performClick();
        rowWith(list, 20, "用户");

        ((SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Lets the load-more request and its delayed callbacks run on the main looper before the
        // row count is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        rowWith(list, 21, "用户");
        // MainActivity asks tab 0 to reload (page 1 again) when it is shown again
        ViewPager tabs = main.findViewById(com.teltemex.voice.live.R.id.viewPager);
        tabs.setCurrentItem(1);
        tabs.setCurrentItem(0);
        // Back to 20 rows: the reload asks for page 1 again and replaces the list instead of
        // adding to it.
        rowWith(list, 20, "用户");
    }
}
