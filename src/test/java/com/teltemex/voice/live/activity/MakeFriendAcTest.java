package com.teltemex.voice.live.activity;

import android.util.ArrayMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.TipDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.voice.live.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;

/** The make-friend square: lines of the notify channel, sending one, and a paid headline. */
public class MakeFriendAcTest extends HomeTestBase {

    @Test
    public void linesComeThroughTheNotifyChannelAndAHeadlineCostsDiamonds() {
        long t0 = System.currentTimeMillis();
        userWith("13900000001", "小红");
        System.out.println("STEP 1 " + (System.currentTimeMillis() - t0));
        loginAs("13900000001");
        System.out.println("STEP 2 " + (System.currentTimeMillis() - t0));
        Map<String, Object> params = new ArrayMap<>();
        System.out.println("STEP 3 " + (System.currentTimeMillis() - t0));
        params.put("headLine", false);
        System.out.println("STEP 4 " + (System.currentTimeMillis() - t0));
        params.put("text", "有人吗");
        System.out.println("STEP 5 " + (System.currentTimeMillis() - t0));
        await(ApiProvider.homeApi().sendRoomChat(RequestBuilder.build(params)));
        System.out.println("STEP 6 " + (System.currentTimeMillis() - t0));
        startAs("13800000001");
        System.out.println("STEP 7 " + (System.currentTimeMillis() - t0));
        me().coin = 150;
        System.out.println("STEP 8 " + (System.currentTimeMillis() - t0));
        waitUntil(() -> ImCloud.roomMembers("900000").contains(me().imAccount()));
        System.out.println("STEP 9 " + (System.currentTimeMillis() - t0));

        RouteNavigator.goMakeFriend();
        System.out.println("STEP 10 " + (System.currentTimeMillis() - t0));
        MakeFriendAc square = launch(MakeFriendAc.class, startedNext(MakeFriendAc.class));
        System.out.println("STEP 11 " + (System.currentTimeMillis() - t0));
        RecyclerView lines = square.findViewById(R.id.recyclerView);
        System.out.println("STEP 12 " + (System.currentTimeMillis() - t0));
        rowWith(lines, 1, "有人吗");
        System.out.println("STEP 13 " + (System.currentTimeMillis() - t0));
        ((EditText) square.findViewById(R.id.wordEt)).setText("大家好");
        System.out.println("STEP 14 " + (System.currentTimeMillis() - t0));
        square.findViewById(R.id.send_btn).performClick();
        System.out.println("STEP 15 " + (System.currentTimeMillis() - t0));
        rowWith(lines, 2, "大家好");
        System.out.println("STEP 16 " + (System.currentTimeMillis() - t0));

        ((CheckBox) square.findViewById(R.id.cbQtt)).setChecked(true);
        System.out.println("STEP 17 " + (System.currentTimeMillis() - t0));
        ((EditText) square.findViewById(R.id.wordEt)).setText("交个朋友");
        System.out.println("STEP 18 " + (System.currentTimeMillis() - t0));
        square.findViewById(R.id.send_btn).performClick();
        System.out.println("STEP 19 " + (System.currentTimeMillis() - t0));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        System.out.println("STEP 20 " + (System.currentTimeMillis() - t0));
        dialogView("确定").performClick();
        System.out.println("STEP 21 " + (System.currentTimeMillis() - t0));
        waitUntil(() -> "交个朋友".equals(((TextView) square.findViewById(R.id.tvContent)).getText().toString()));
        System.out.println("STEP 22 " + (System.currentTimeMillis() - t0));
        assertEquals("我", ((TextView) square.findViewById(R.id.tvNickName)).getText().toString());
        System.out.println("STEP 23 " + (System.currentTimeMillis() - t0));
        assertEquals("100", ((TextView) square.findViewById(R.id.tvHeadLinePrice)).getText().toString());
        System.out.println("STEP 24 " + (System.currentTimeMillis() - t0));
        assertEquals(50, me().coin);
        System.out.println("STEP 25 " + (System.currentTimeMillis() - t0));
    }
}
