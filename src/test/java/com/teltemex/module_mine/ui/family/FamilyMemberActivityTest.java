/*
 * Tests the owner's member list: two users apply to a family through the API, the owner approves
 * every pending application, then promotes one member and removes another from
 * FamilyMemberActivity, checking each change through the API rather than the views.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamilyApplyListBean;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The member list of the owner: making an admin and removing a member. */
public class FamilyMemberActivityTest extends MineTestBase {

    private static List<FamilyMemberBean> members(String familyId) {
        return call(ApiProvider.familyApi().getFamilyMembers(RequestBuilder.build(params("familyId", familyId, "page", 1))));
    }

    @Test
    public void ownerMakesAnAdminAndRemovesAMember() {
        String familyId = createFamily("13800001601", "星河");
        for (String phone : new String[]{"13800001602", "13800001603"}) {
            // substring(9) keeps the last two digits of an 11-digit phone, so the two applicants
            // get nicknames ending in 02 and 03.
            login(phone, "成员" + phone.substring(9));
            call(ApiProvider.familyApi().applyToFamily(RequestBuilder.build(params("familyId", familyId, "applyType", 0))));
        }
        // Approval has to come from the owner, so the owner is logged back in before the
        // application list is read.
        loginAs("13800001601");
        for (FamilyApplyListBean apply : call(ApiProvider.familyApi().getApplyList(RequestBuilder.build(params("familyId", familyId))))) {
            call(ApiProvider.familyApi().dealApply(RequestBuilder.build(params("id", apply.getId(), "agree", true))));
        }

        FamilyMemberActivity list = launch(FamilyMemberActivity.class, new Intent().putExtra("FAMILY_ID", familyId));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Position 2 being bound means all three rows, the owner and both new members, exist
        // before any of them is clicked.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(2) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvOp).performClick();
        // The tvOp click on row 1 is confirmed by waiting until the API reports that row's role as
        // ADMIN.
        waitUntil(() -> "ADMIN".equals(members(familyId).get(1).getRole()));
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvOut).performClick();
        // Removing the row-2 member leaves two members, with the owner still first.
        waitUntil(() -> members(familyId).size() == 2);
        assertEquals("OWNER", members(familyId).get(0).getRole());
    }
}
