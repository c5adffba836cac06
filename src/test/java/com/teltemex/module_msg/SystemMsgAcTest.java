package com.teltemex.module_msg;

import android.widget.TextView;

import com.teltemex.testing.AppTestBase;

import org.junit.Test;

import backend.MsgEndpoints;

import static org.junit.Assert.assertEquals;

/** System notices from the backend on SystemMsgAc. */
public class SystemMsgAcTest extends AppTestBase {

    @Test
    public void backendNoticeShowsInList() {
        String me = loginAs("13800000001").getProfile().getUserId();
        MsgEndpoints.postSystemNotice(me, "活动通知", "周末双倍魅力值", "");
        SystemMsgAc ac = launch(SystemMsgAc.class, null);

        waitUntil(() -> ac.recyclerView.getChildCount() == 1);
        assertEquals("活动通知", ((TextView) ac.recyclerView.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("周末双倍魅力值", ((TextView) ac.recyclerView.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }
}
