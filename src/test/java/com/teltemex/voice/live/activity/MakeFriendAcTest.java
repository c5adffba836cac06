/*
 * Drives the make-friend square end to end: a second user posts a plain line through the home API
 * before this user starts, then this user sees it, sends a line of their own, and pays for a
 * headline. The test runs in order because each step's row count and the diamond balance depend on
 * the steps before it.
 */
package com.teltemex.voice.live.activity;

import android.util.ArrayMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.TipDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.voice.live.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;

/** The make-friend square: lines of the notify channel, sending one, and a paid headline. */
public class MakeFriendAcTest extends HomeTestBase {

    @Test
    public void linesComeThroughTheNotifyChannelAndAHeadlineCostsDiamonds() {
        userWith("13900000001", "小红");
        loginAs("13900000001");
        Map<String, Object> params = new ArrayMap<>();
        params.put("headLine", false);
        params.put("text", "有人吗");
        await(ApiProvider.homeApi().sendRoomChat(RequestBuilder.build(params)));
        startAs("13800000001");
        // The balance is set so the headline's price of 100 shown later leaves exactly 150 - 100 =
        // 50, which the last assertion checks.
        me().coin = 150;
        // The square's lines arrive through IM room 900000, so sending before this user has joined
        // it could miss the messages the test expects.
        waitUntil(() -> ImCloud.roomMembers("900000").contains(me().imAccount()));

        RouteNavigator.goMakeFriend();
        MakeFriendAc square = launch(MakeFriendAc.class, startedNext(MakeFriendAc.class));
        RecyclerView lines = square.findViewById(R.id.recyclerView);
        // The line sent before this user started is expected as the first row.
        rowWith(lines, 1, "有人吗");
        ((EditText) square.findViewById(R.id.wordEt)).setText("大家好");
        square.findViewById(R.id.send_btn).performClick();
        rowWith(lines, 2, "大家好");
        // the send's answer empties the box; it may come after the line itself
        EditText word = square.findViewById(R.id.wordEt);
        waitUntil(() -> word.length() == 0);

        ((CheckBox) square.findViewById(R.id.cbQtt)).setChecked(true);
        word.setText("交个朋友");
        square.findViewById(R.id.send_btn).performClick();
        // A headline is not sent at once: a TipDialog asks for confirmation first, and only its
        // "确定" button goes on.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        dialogView("确定").performClick();
        waitUntil(() -> "交个朋友".equals(((TextView) square.findViewById(R.id.tvContent)).getText().toString()));
        assertEquals("我", ((TextView) square.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("100", ((TextView) square.findViewById(R.id.tvHeadLinePrice)).getText().toString());
        assertEquals(50, me().coin);

        // the SDK may hand over a headline and a line in one batch: the line still shows
        List<ChatRoomMessage> channel = ImCloud.roomMessages("900000");
        // Both messages were already delivered once, so passing them again in reverse order,
        // headline first, must still add the line as a third row.
        square.messageObserver.onEvent(Arrays.asList(channel.get(channel.size() - 1), channel.get(channel.size() - 2)));
        rowWith(lines, 3, "大家好");
    }
}
