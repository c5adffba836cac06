/*
 * Creates three users with gifts between them, opens the ranking screen, and reads the wealth and
 * charm day lists and the rules dialog. Each ranking kind is a page of the outer ViewPager, which
 * holds its own ViewPager of periods. dayList() walks into the first page of that inner pager once
 * it has been filled.
 */
package com.teltemex.module_home.rank;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_mine.activity.UserInfoAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rankings computed from the gifts: wealth (sent) and charm (received), the day list first; the rules. */
public class RankAcTest extends HomeTestBase {

    @Test
    public void wealthAndCharmRankingsOfTodayFollowTheGifts() {
        // Only 小红's user is kept, to check the id that the top entry opens.
        User red = threeUsersWithGifts()[0];
        startAs("13800000001");
        RankAc rank = launch(RankAc.class, new Intent().putExtra("position", 0));
        ViewPager kinds = rank.findViewById(R.id.vp_rank);

        View wealth = dayList(kinds, 0);
        String top = textOf(wealth.findViewById(R.id.rank_top_1));
        // 小红 sent the most, 110, so 小红 is first on the wealth list; 小绿 follows with 50.
        assertTrue(top.contains("NO.1") && top.contains("小红") && top.contains("110财富值"));
        assertTrue(textOf(rowWith(wealth.findViewById(R.id.rv_rank_list), 1, "小绿")).contains("50财富值"));
        wealth.findViewById(R.id.rank_top_1).performClick();
        assertEquals(red.id, startedNext(UserInfoAc.class).getStringExtra("userId"));

        // Switching to the charm kind and idling the looper lets that page be created before
        // dayList looks into it.
        kinds.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        top = textOf(dayList(kinds, 1).findViewById(R.id.rank_top_1));
        assertTrue(top.contains("小蓝") && top.contains("150魅力值"));

        rank.findViewById(R.id.tvRankRule).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(com.teltemex.module_base.R.id.tvContent);
        // The rules dialog text opens with the wealth ranking's rules.
        assertTrue(rules.getText().toString().startsWith("财富榜"));
    }

    /** The day list of ranking kind `kind`, once its data is in. */
    private static View dayList(ViewPager kinds, int kind) {
        ViewPager dates = pageView(kinds, kind).findViewById(R.id.viewPager);
        // The inner adapter is set only once the ranking data has arrived, so the test waits for
        // both the adapter and its first page.
        waitUntil(() -> dates.getAdapter() != null && pageView(dates, 0) != null);
        return pageView(dates, 0);
    }
}
