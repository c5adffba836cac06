/*
 * Builds a feed and a comment on it through the API as two accounts. Then, as the feed's author,
 * it follows the comment notice into the feed and posts, replies to and deletes comments there.
 * send() only types and taps; each following rowWith waits, through its row count, for the list to
 * catch up. Whether a comment starts with "@" shows whether a reply target was set when it was
 * sent.
 */
package com.teltemex.module_home.pyq;

import android.util.ArrayMap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feed notices (a server route opens them) lead to the feed; comments are posted, replied to and deleted. */
public class PyqDetailsActivityTest extends HomeTestBase {

    @Test
    public void aCommentNoticeOpensTheFeedWhereCommentsArePostedRepliedAndDeleted() {
        loginAs("13800000001");
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", "今天去爬山");
        await(ApiProvider.feedApi().publishFeed(RequestBuilder.build(params)));
        userWith("13900000001", "小红");
        loginAs("13900000001");
        params.clear();
        params.put("feedId", 1);
        params.put("content", "好美");
        params.put("replyUserId", 0);
        // 小红's comment is what raises the notice the author opens below.
        await(ApiProvider.feedApi().publishComment(RequestBuilder.build(params)));
        startAs("13800000001");

        // Opens the notice list by its route path, as a route from the server would.
        RouteNavigator.goPath("/module_home/feed/notify");
        FeedNotifyListAc notices = launch(FeedNotifyListAc.class, startedNext(FeedNotifyListAc.class));
        rowWith(notices.findViewById(R.id.recyclerView), 1, "好美").performClick();
        PyqDetailsActivity feed = launch(PyqDetailsActivity.class, startedNext(PyqDetailsActivity.class));
        rowWith(feed.findViewById(R.id.rv_find), 1, "今天去爬山");
        RecyclerView comments = feed.findViewById(R.id.rv_comment);

        // Tapping someone else's comment makes the next comment a reply, so it carries "@小红".
        rowWith(comments, 1, "好美").performClick();
        send(feed, "谢谢");
        assertTrue(textOf(rowWith(comments, 2, "谢谢")).contains("@小红"));
        send(feed, "再来一条");
        // The reply target is reset after sending, so the next comment has no "@".
        assertFalse(textOf(rowWith(comments, 3, "再来一条")).contains("@"));

        rowWith(comments, 3, "好美").findViewById(R.id.tv_del).performClick();
        // Deleting asks for confirmation first. The list then drops back to 2 rows.
        dialogView("确定").performClick();
        rowWith(comments, 2, "谢谢");

        // Tapping one's own comment is expected to leave no reply target: the hint goes back to
        // the default, and the comment sent has no "@".
        rowWith(comments, 2, "谢谢").performClick();
        // the keyboard closing lays the page out again
        feed.getWindow().getDecorView().requestLayout();
        EditText input = feed.findViewById(R.id.et_comment);
        waitUntil(() -> "说说你的想法...".contentEquals(input.getHint()));
        send(feed, "第三条");
        assertFalse(textOf(rowWith(comments, 3, "第三条")).contains("@"));
    }

    /**
     * Types the text and taps send without waiting for the answer.
     */
    private static void send(PyqDetailsActivity feed, String text) {
        ((EditText) feed.findViewById(R.id.et_comment)).setText(text);
        feed.findViewById(R.id.tv_send_comment).performClick();
    }
}
