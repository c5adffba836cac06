/*
 * Checks the family centre for a non-member. It shows the family's rooms, on the centre itself and
 * on the full room list. Applying to join gives status 2, and after the owner agrees in the admin
 * centre the user is a member. The same apply button then asks to leave, which gives status 3.
 */
package com.teltemex.module_mine.ui.family;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.RoomEndpoints;

import static org.junit.Assert.assertEquals;

/** The family centre: its rooms; joining, agreed in the admin centre; asking to leave. */
public class FamilyCenterActivityTest extends MineTestBase {

    /**
     * Opens the centre for the given family id and waits for the family name, which marks it as
     * loaded.
     */
    private FamilyCenterActivity centre(String familyId) {
        FamilyCenterActivity centre = launch(FamilyCenterActivity.class, new Intent().putExtra("FAMILY_ID", familyId));
        waitUntil(() -> !text(centre, R.id.tv_family_name).isEmpty());
        return centre;
    }

    private static FamilyIdBean myFamily() {
        return call(ApiProvider.familyApi().getMyFamily(RequestBuilder.build(params())));
    }

    /** Taps the apply button, once my state is in (it blanks the button's word), and confirms in the dialog it opens. */
    private static void applyAndConfirm(FamilyCenterActivity centre) {
        // An empty button label means the user's state has loaded; tapping earlier could act on
        // stale state.
        waitUntil(() -> text(centre, R.id.tv_apply).isEmpty());
        click(centre, R.id.tv_apply);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void aJoinAgreedInTheAdminCentreMakesAMember() {
        String familyId = createFamily("13800001501", "月光");
        // The owner's id is looked up by phone in the store, since createFamily returns only the
        // family id.
        String owner = Backend.store().usersByPhone.get("13800001501").id;
        // An owner's room is expected to count as one of the family's rooms, shown in both lists
        // below.
        RoomEndpoints.createRoom(Backend.store().user(owner), "月光房", 1, "");
        login("13800001502", "新人");

        FamilyCenterActivity centre = centre(familyId);
        RecyclerView rooms = centre.findViewById(R.id.rv_family_room);
        waitUntil(() -> rooms.getAdapter().getItemCount() == 1);
        click(centre, R.id.tv_family_home);
        RecyclerView allRooms = next(FamilyRoomActivity.class).findViewById(R.id.recyclerView);
        waitUntil(() -> allRooms.getAdapter().getItemCount() == 1);
        applyAndConfirm(centre);
        // Status 2 means the join request is pending.
        waitUntil(() -> myFamily().getStatus() == 2);

        loginAs("13800001501");
        FamilyAdminCenterActivity admin = launch(FamilyAdminCenterActivity.class, new Intent().putExtra("FAMILY_ID", familyId));
        RecyclerView applies = admin.findViewById(R.id.rv_apply);
        waitUntil(() -> applies.findViewHolderForAdapterPosition(0) != null);
        applies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAgree).performClick();
        // Agreeing removes the request from the admin's list.
        waitUntil(() -> applies.getAdapter().getItemCount() == 0);

        loginAs("13800001502");
        assertEquals(familyId, myFamily().getFamilyId());
        FamilyCenterActivity mine = centre(familyId);
        // The member count of 2 covers the owner and the new member.
        waitUntil(() -> text(mine, R.id.tv_member).equals("2"));
        applyAndConfirm(mine);
        // For a member the same button requests leaving, giving status 3.
        waitUntil(() -> myFamily().getStatus() == 3);
    }
}
