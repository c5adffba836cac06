/*
 * Tests the family ranking screen end to end: each test seeds the backend store or logs a user in,
 * launches FamilyListActivity, waits for its asynchronous loads, then checks what the views show
 * or which activity is started next. The first test ranks two families by the gifts sent to their
 * owners; the second walks an unverified user from the create button to the identification screen.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.res_data.FamilyRankBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.activity.RNIdentificationAc;
import com.teltemex.module_mine.activity.RNIdentificationNeedAc;

import org.junit.Test;

import java.util.List;

import backend.Backend;
import backend.GiftRecord;

import static org.junit.Assert.assertEquals;

/** The family rankings by the gifts their members received; founding one needs a verified user. */
public class FamilyListActivityTest extends MineTestBase {

    /**
     * Reads the rows the page's adapter holds, so the page's view must already be created; the
     * cast is unchecked because getAdapter is typed only as a plain RecyclerView adapter.
     */
    @SuppressWarnings("unchecked")
    private static List<FamilyRankBean> ranking(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<FamilyRankBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void familiesAreRankedByTheGiftsOfTheirMembers() {
        createFamily("13800001401", "甲公会");
        createFamily("13800001402", "乙公会");
        String owner = Backend.store().usersByPhone.get("13800001402").id;
        // Only the second family's owner receives a gift; the expected hot value of 1000 below
        // equals 2 × 500 from this record.
        Backend.store().gifts.add(new GiftRecord(owner, owner, "", "火箭", "", 0, 2, 500, ""));

        FamilyListActivity families = launch(FamilyListActivity.class, new Intent());
        Fragment month = families.getSupportFragmentManager().getFragments().get(0);
        // Both families must have loaded before the rows are indexed, since the list fills
        // asynchronously.
        waitUntil(() -> ranking(month).size() == 2);
        assertEquals("乙公会", ranking(month).get(0).getTitle());
        assertEquals("1000", ranking(month).get(0).getHotValue());
        waitUntil(() -> families.findViewById(R.id.tv_me_family).getVisibility() == View.VISIBLE);
    }

    @Test
    public void foundingAsksAnUnverifiedUserToVerify() {
        login("13800001403", "未认证");
        FamilyListActivity families = launch(FamilyListActivity.class, new Intent());
        waitUntil(() -> families.findViewById(R.id.tv_creat_family).getVisibility() == View.VISIBLE);
        click(families, R.id.tv_creat_family);
        // next returns the activity started by the click, so the identification prompt must follow
        // the click directly.
        RNIdentificationNeedAc need = next(RNIdentificationNeedAc.class);
        assertEquals("您需要进行实名认证才能创建公会哦", text(need, R.id.tvContent));
        click(need, R.id.tvSubmit);
        next(RNIdentificationAc.class);
    }
}
