/*
 * Opens MainActivity on tab 1 and works through NewHomeFg's inner party page. A banner routes to
 * gift records, the hot page lists every open room, and a server room tab lists its rooms, where a
 * tap joins. The favourites page goes from empty to a load error to the followed room. partyPage
 * waits until the page's room tabs have an adapter; shownList gives the list of whichever page is
 * current.
 */
package com.teltemex.module_home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_home.activity.GiftHistoryAc;
import com.teltemex.module_home.activity.SearchAc;
import com.teltemex.module_mine.activity.RNIdentificationStatusAc;
import com.teltemex.module_network.config.ApiConfig;
import com.teltemex.room.CreatRoomAc;
import com.teltemex.voice.live.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import backend.HomeEndpoints;
import backend.Room;

import static org.junit.Assert.assertTrue;

/** Tab 1: the party page (banners, server room tabs, favourites, hot rooms), search and creating a room. */
public class NewHomeFgTest extends HomeTestBase {

    @Test
    public void partyPageListsTheRoomsOfAServerTabAndATapJoins() {
        Room room = openRoom("13900000002", "派对房", 1);
        // A second open room, of category 3; the test expects a tab named 电台.
        openRoom("13900000003", "电台房", 3);
        // The banner's route is the gift records path, so its tap starts GiftHistoryAc.
        HomeEndpoints.addBanner("0", "", "/module_home/giftlist");
        View party = partyPage(mainOnTab("13800000001", 1));
        assertTrue(textOf(party.findViewById(R.id.tabLayout)).contains("电台"));
        RecyclerView banners = (RecyclerView) ((Banner) party.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        waitUntil(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        assertTrue(hasStarted(GiftHistoryAc.class));
        // the hot page is the first shown: every open room
        rowWith(party.findViewById(R.id.rvRoom), 2, "派对房");

        ((ViewPager) party.findViewById(R.id.viewPager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shownList(party);
        // Page 2 lists only 派对房 of the two rooms; joining makes the room's online count 2, the
        // owner and the user.
        rowWith(list, 1, "派对房").performClick();
        waitUntil(() -> room.online.size() == 2);
    }

    @Test
    public void favouritesShowEmptyThenErrorThenTheFollowedRoomOnRetry() {
        Room room = openRoom("13900000002", "派对房", 1);
        View party = partyPage(mainOnTab("13800000001", 1));
        ((ViewPager) party.findViewById(R.id.viewPager)).setCurrentItem(0);
        waitUntil(() -> viewWithText(party, "暂无收藏内容") != null);

        // The like is stored before the failing load, so the retry is the first load that can show
        // it.
        room.likes.add(me().id);
        String backend = ApiConfig.BASE_URL;
        // Pointing the API base at a path that does not exist makes the next load fail; the real
        // base is restored before retrying.
        ApiConfig.BASE_URL = backend + "unreachable/";
        ((View) viewWithText(party, "暂无收藏内容").getParent()).performClick();
        waitUntil(() -> viewWithText(party, "加载失败，点击重试") != null);
        ApiConfig.BASE_URL = backend;
        ((View) viewWithText(party, "加载失败，点击重试").getParent()).performClick();
        rowWith(shownList(party), 1, "派对房");
    }

    @Test
    public void searchOpensSearchAndCreateRoomAsksForRealNameThenOpensRoomCreation() {
        MainActivity main = mainOnTab("13800000001", 1);
        View home = main.getFragment(1).getView();
        home.findViewById(R.id.ivSearch).performClick();
        assertTrue(hasStarted(SearchAc.class));

        home.findViewById(R.id.ivCreateRoom).performClick();
        dialogView("去认证").performClick();
        assertTrue(hasStarted(RNIdentificationStatusAc.class));

        // With real-name auth set on the backend, the same button opens room creation instead of
        // the dialog.
        me().idcardAuth = true;
        home.findViewById(R.id.ivCreateRoom).performClick();
        waitUntil(() -> hasStarted(CreatRoomAc.class));
    }

    /** PartyFg's page inside NewHomeFg, once its room tabs are in. */
    private static View partyPage(MainActivity main) {
        Fragment newHome = main.getFragment(1);
        // NewHomeFg's child fragments and PartyFg's pager adapter both arrive after start, so each
        // is waited for before use.
        waitUntil(() -> !newHome.getChildFragmentManager().getFragments().isEmpty());
        View party = newHome.getChildFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> ((ViewPager) party.findViewById(R.id.viewPager)).getAdapter() != null);
        return party;
    }

    /** The room list of PartyFg's current page. */
    private static RecyclerView shownList(View party) {
        ViewPager pager = party.findViewById(R.id.viewPager);
        return pageView(pager, pager.getCurrentItem()).findViewById(R.id.recyclerView);
    }
}
