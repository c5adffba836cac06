/*
 * Checks that the gift wall lights gifts the user received and leaves the rest dark. Two gift
 * records are seeded straight into the backend store, one in each direction, and the wall is
 * opened for the receiver. The lit page's adapter data, one row's detail dialog, and then the same
 * page after switching to the dark tab are checked in turn.
 */
package com.teltemex.module_mine.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.GiftWallShowDialog;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;

import org.junit.Test;

import java.util.List;

import backend.Backend;
import backend.GiftRecord;

import static org.junit.Assert.assertEquals;

/** The gift wall (route /module_mine/GiftWall): gifts received light up; the others stay dark. */
public class GiftWallAcTest extends MineTestBase {

    /**
     * Reads the adapter's backing list rather than the laid-out rows, so items count even before
     * they are drawn; the cast is unchecked because getAdapter returns a plain
     * RecyclerView.Adapter.
     */
    @SuppressWarnings("unchecked")
    private static List<GiftWallItemBean> gifts(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<GiftWallItemBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void aGiftReceivedShowsOnTheWall() {
        String sender = login("13800000401", "送礼人");
        String me = login("13800000402", "收礼人");
        // The rose goes to me with the 3 that the wall and the dialog must later show as its
        // count; the sports car goes the other way, so me never received it.
        Backend.store().gifts.add(new GiftRecord(sender, me, "", "玫瑰", "", 0, 3, 10, ""));
        Backend.store().gifts.add(new GiftRecord(me, sender, "", "跑车", "", 0, 1, 100, ""));

        RouteNavigator.goGiftWall(me);
        GiftWallAc wall = next(GiftWallAc.class);
        // Expects one lit gift out of the two the store knows about.
        waitUntil(() -> text(wall, R.id.tvDes).equals("1/2"));
        // The first fragment is kept and reused after the tab switch below, so that page must
        // reload its data in place rather than be replaced.
        Fragment lit = wall.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> gifts(lit).size() == 1);
        assertEquals("玫瑰", gifts(lit).get(0).getGiftName());
        assertEquals(3, gifts(lit).get(0).getCount());

        RecyclerView list = lit.getView().findViewById(R.id.recyclerView);
        // Rows are laid out asynchronously; asking for the holder too early returns null.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail dialog is hosted by the page's child fragment manager, not by the activity's.
        GiftWallShowDialog shown = (GiftWallShowDialog) lit.getChildFragmentManager().getFragments().get(0);
        assertEquals("x3", ((TextView) shown.getView().findViewById(R.id.tvGiftCount)).getText().toString());

        // On the dark tab the unreceived sports car appears with count 0.
        click(wall, R.id.tvUnHeilight);
        waitUntil(() -> gifts(lit).size() == 1 && gifts(lit).get(0).getGiftName().equals("跑车"));
        assertEquals(0, gifts(lit).get(0).getCount());
    }
}
