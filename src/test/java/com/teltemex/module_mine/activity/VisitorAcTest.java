/*
 * Checks visitor tracking. A second user visits the owner's profile and room through the APIs,
 * then the owner's Mine tab shows the visitor strip and a new-visitor badge. VisitorAc lists the
 * profile visitor on its first page and the room visitor on the room tab, and returning to Mine
 * clears the badge.
 */
package com.teltemex.module_mine.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.fragment.MineFg;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.util.List;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;

import static org.junit.Assert.assertEquals;

/** Visitors: the badge and room-visitor strip of "Mine", and the lists of VisitorAc. */
public class VisitorAcTest extends MineTestBase {

    /**
     * Same adapter-data reading as on other list pages; the cast is unchecked for the same reason.
     */
    @SuppressWarnings("unchecked")
    private static List<VisitorItemBean> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<VisitorItemBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void visitsOfMyProfileAndMyRoomAreListed() {
        String me = login("13800000601", "主人");
        Room room = RoomEndpoints.createRoom(Backend.store().user(me), "我的房间", 1, "");
        login("13800000602", "访客");
        // A getUserInfo call with fromHome set, made by the visitor, is relied on to record the
        // visit to the owner's profile.
        call(ApiProvider.mainApi().getUserInfo(RequestBuilder.build(params("targetUserId", me, "fromHome", true))));
        call(ApiProvider.roomApi().joinRoom(RequestBuilder.build(params("roomId", room.id))));
        // Switches back to the existing owner account.
        loginAs("13800000601");

        MineFg mine = openMine();
        waitUntil(() -> mine.getView().findViewById(R.id.llContent4).getVisibility() == View.VISIBLE);
        // The badge counts one new visitor.
        assertEquals("1", text(mine, R.id.tvNewVisitor));

        click(mine, R.id.flVisitor);
        VisitorAc visitors = next(VisitorAc.class);
        // The first fragment holds the profile visitors.
        Fragment whoVisitedMe = visitors.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> rows(whoVisitedMe).size() == 1);
        assertEquals("访客", rows(whoVisitedMe).get(0).getNickname());
        click(visitors, R.id.tvVisitorRoom);
        // The room tab's page is created lazily, so three fragments, a built view and one row are
        // all awaited before reading its data.
        waitUntil(() -> {
            List<Fragment> pages = visitors.getSupportFragmentManager().getFragments();
            return pages.size() == 3 && pages.get(2).getView() != null && rows(pages.get(2)).size() == 1;
        });

        returnToMain();
        // Once the visitors have been viewed, returning to Mine hides the new-visitor badge.
        waitUntil(() -> mine.getView().findViewById(R.id.tvNewVisitor).getVisibility() == View.GONE);
    }
}
