/*
 * Seeds three users' gifts, then checks both pages of FamousPeoplesActivity; each row's place is
 * read from the start of its joined text.
 */
package com.teltemex.module_home.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** Famous people: 红人堂 by the charm received, 富豪堂 by the wealth sent, all time, with their places. */
public class FamousPeoplesActivityTest extends HomeTestBase {

    @Test
    public void hallsRankUsersByTheGiftsTheyGotAndSent() {
        // Received: 小蓝 100 + 5×10 = 150, 小绿 10, 小红 none, so two rows. Sent: 小红 110, 小绿 50, 小蓝
        // none.
        threeUsersWithGifts();
        startAs("13800000001");

        FamousPeoplesActivity famous = launch(FamousPeoplesActivity.class, null);
        ViewPager pager = famous.findViewById(R.id.viewPager);
        RecyclerView charm = pageView(pager, 0).findViewById(R.id.recyclerView);
        // textOf joins children with a space, so "1 " is the place number standing alone.
        assertTrue(textOf(rowWith(charm, 2, "小蓝")).startsWith("1 "));
        assertTrue(textOf(rowWith(charm, 2, "小绿")).startsWith("2 "));

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView wealth = pageView(pager, 1).findViewById(R.id.recyclerView);
        assertTrue(textOf(rowWith(wealth, 2, "小红")).startsWith("1 "));
        assertTrue(textOf(rowWith(wealth, 2, "小绿")).startsWith("2 "));
    }
}
