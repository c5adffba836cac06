package com.teltemex.module_home.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import backend.User;

import static org.junit.Assert.assertTrue;

/** Famous people: 红人堂 by the charm received, 富豪堂 by the wealth sent, all time, with their places. */
public class FamousPeoplesActivityTest extends HomeTestBase {

    @Test
    public void hallsRankUsersByTheGiftsTheyGotAndSent() {
        User red = userWith("13900000001", "小红");
        User blue = userWith("13900000002", "小蓝");
        User green = userWith("13900000003", "小绿");
        gift(red, blue, "跑车", 1, 100);
        gift(green, blue, "玫瑰", 5, 10);
        gift(red, green, "玫瑰", 1, 10);
        startLoggedIn("13800000001");

        FamousPeoplesActivity famous = launch(FamousPeoplesActivity.class, null);
        ViewPager pager = famous.findViewById(R.id.viewPager);
        RecyclerView charm = pageView(pager, 0).findViewById(R.id.recyclerView);
        assertTrue(textOf(rowWith(charm, 2, "小蓝")).startsWith("1 "));
        assertTrue(textOf(rowWith(charm, 2, "小绿")).startsWith("2 "));

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView wealth = pageView(pager, 1).findViewById(R.id.recyclerView);
        assertTrue(textOf(rowWith(wealth, 2, "小红")).startsWith("1 "));
        assertTrue(textOf(rowWith(wealth, 2, "小绿")).startsWith("2 "));
    }
}
