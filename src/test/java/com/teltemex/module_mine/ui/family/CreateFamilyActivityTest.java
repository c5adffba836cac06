/*
 * Checks family creation and search. A verified user creates a family from the family list, with
 * an icon, name and notice, and confirms it in a summary dialog. Another user finds it by a
 * partial keyword and opens its centre, or long-presses the result to apply, which the family API
 * then reports as status 2.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.widget.SearchView;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.io.IOException;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** A verified user founds a family from the family list; anyone finds it by search and asks to join with a long press. */
public class CreateFamilyActivityTest extends MineTestBase {

    /** Searches the keyword on the search screen; the first result's row. */
    private static View firstResult(FamilySearchActivity search, String keyword) {
        // Relies on the SearchView's child order: its input field first, its search trigger
        // second.
        SearchView searchView = search.findViewById(R.id.sv_search);
        ((EditText) searchView.getChildAt(0)).setText(keyword);
        searchView.getChildAt(1).performClick();
        RecyclerView rows = search.findViewById(R.id.rv_search);
        // Results arrive asynchronously; the first row exists only once they are laid out.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aCreatedFamilyIsFoundBySearch() throws IOException {
        String me = login("13800001301", "会长");
        // Verification is set before launch so the create button is shown.
        Backend.store().user(me).idcardAuth = true;
        FamilyListActivity families = launch(FamilyListActivity.class, new Intent());
        waitUntil(() -> families.findViewById(R.id.tv_creat_family).getVisibility() == View.VISIBLE);
        click(families, R.id.tv_creat_family);
        CreateFamilyActivity create = next(CreateFamilyActivity.class);

        pickPhoto(create, R.id.iv_icon);
        // The icon upload must finish before submitting.
        waitUntil(() -> Backend.store().files.size() == 1);
        ((EditText) create.findViewById(R.id.et_fm_name)).setText("星光公会");
        ((EditText) create.findViewById(R.id.et_fm_notice)).setText("欢迎加入");
        click(create, R.id.tv_apply);
        // Applying opens a summary dialog as the activity's first fragment; its right button
        // confirms the creation.
        CreateFamilyDialog summary = (CreateFamilyDialog) create.getSupportFragmentManager().getFragments().get(0);
        assertEquals("星光公会", ((android.widget.TextView) summary.getView().findViewById(R.id.tv_family_name)).getText().toString());
        summary.getView().findViewById(R.id.tv_right).performClick();
        waitUntil(create::isFinishing);

        login("13800001302", "路人");
        // A partial keyword is enough to find the family, and tapping the result opens its centre.
        firstResult(launch(FamilySearchActivity.class, null), "星光").performClick();
        next(FamilyCenterActivity.class);
    }

    @Test
    public void aLongPressOnAFoundFamilyAsksToJoinIt() {
        createFamily("13800001303", "晨曦");
        login("13800001304", "路人");
        FamilyListActivity families = launch(FamilyListActivity.class, new Intent());
        click(families, R.id.tvSearch);
        View found = firstResult(next(FamilySearchActivity.class), "晨曦");

        found.performLongClick();

        // Status 2 is the state a join request produces, as in the family-centre flow.
        waitUntil(() -> call(ApiProvider.familyApi().getMyFamily(RequestBuilder.build(params()))).getStatus() == 2);
    }
}
