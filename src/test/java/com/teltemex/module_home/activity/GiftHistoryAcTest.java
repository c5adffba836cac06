/*
 * Opens gift records by the server route path and checks one row on each page: a gift received by
 * the logged-in user on page 0, and one sent by them on page 1.
 */
package com.teltemex.module_home.activity;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import backend.User;

import static org.junit.Assert.assertTrue;

/** Gift records (a server route opens them): the gifts received and those sent, each on its page. */
public class GiftHistoryAcTest extends HomeTestBase {

    @Test
    public void receivedAndSentGiftsAreListedOnTheirPages() {
        User red = userWith("13900000001", "小红");
        User blue = userWith("13900000002", "小蓝");
        startAs("13800000001");
        // Gifts involving me() are added after startAs, which logs the user in. The gift from 小红
        // to 小蓝 involves neither side of the user, so each page holds exactly one row.
        gift(red, me(), "玫瑰", 2, 10);
        gift(me(), blue, "跑车", 1, 500);
        gift(red, blue, "钻戒", 1, 1000);

        RouteNavigator.goPath("/module_home/giftlist");
        GiftHistoryAc history = launch(GiftHistoryAc.class, startedNext(GiftHistoryAc.class));
        String received = textOf(rowWith(list(history, 0), 1, "玫瑰"));
        // 2 roses at 10 each show as 20钻石.
        assertTrue(received.contains("小红送给你 玫瑰") && received.contains("x2") && received.contains("20钻石"));

        ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(textOf(rowWith(list(history, 1), 1, "跑车")).contains("你送给小蓝 跑车"));
    }

    private static RecyclerView list(GiftHistoryAc history, int page) {
        return pageView(history.findViewById(R.id.viewPager), page).findViewById(R.id.recyclerView);
    }
}
