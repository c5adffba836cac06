/*
 * Publishes two feeds as one account, then, as another account, opens the author's profile, the
 * full feed list and one feed's detail, checking order, likes and navigation. publish() posts as
 * whichever account was last logged in, so the login before it decides the author. Each screen is
 * launched from the intent the previous screen started.
 */
package com.teltemex.module_home.pyq;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_mine.activity.UserInfoAc;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.util.Map;

import backend.User;

import static org.junit.Assert.assertTrue;

/** A profile's 全部 lists that user's feeds, newest first; a like is counted; a row opens the feed. */
public class FeedListAcTest extends HomeTestBase {

    /**
     * Waits for the publish call so the feed exists before the next step reads it. The answer is
     * not checked.
     */
    private static void publish(String content) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", content);
        await(ApiProvider.feedApi().publishFeed(RequestBuilder.build(params)));
    }

    @Test
    public void aProfilesAllListsTheFeedsNewestFirstAndARowOpensItsDetail() {
        User author = userWith("13900000001", "小红");
        loginAs("13900000001");
        publish("第一条");
        publish("第二条");
        // The viewer is a different account, so the profile opened belongs to someone else.
        startAs("13800000001");

        RouteNavigator.goUserInfo(author.id);
        UserInfoAc profile = launch(UserInfoAc.class, startedNext(UserInfoAc.class));
        // The 全部 tap is made only once the profile has loaded, which the nickname shows.
        waitUntil(() -> "小红".contentEquals(((TextView) profile.findViewById(com.teltemex.module_mine.R.id.tv_nick_name)).getText()));
        profile.findViewById(com.teltemex.module_mine.R.id.tv_all).performClick();
        FeedListAc feeds = launch(FeedListAc.class, startedNext(FeedListAc.class));
        RecyclerView list = feeds.findViewById(R.id.recyclerView);
        // the page itself lays the list out: after a frame it has a height and both rows
        waitUntil(() -> list.getHeight() > 0 && list.getChildCount() == 2);
        rowWith(list, 2, "第二条");
        // Newest first: the later feed, 第二条, is the first child.
        assertTrue(textOf(list.getChildAt(0)).contains("第二条"));

        rowWith(list, 2, "第二条").findViewById(R.id.llLike).performClick();
        // One like from the viewer makes the count read "1".
        waitUntil(() -> "1".contentEquals(((TextView) rowWith(list, 2, "第二条").findViewById(R.id.tvLike)).getText()));

        View oldest = rowWith(list, 2, "第一条");
        oldest.performClick();
        PyqDetailsActivity detail = launch(PyqDetailsActivity.class, startedNext(PyqDetailsActivity.class));
        // The detail lists just the one feed that was tapped.
        rowWith(detail.findViewById(R.id.rv_find), 1, "第一条");
    }
}
