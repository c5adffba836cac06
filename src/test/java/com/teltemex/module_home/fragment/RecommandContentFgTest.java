/*
 * Seeds rooms, a player in a game room, a room chat line and a confession gift on the backend,
 * then adds RecommandContentFg to HomeAc by hand. It checks the fragment's user, chat and room
 * lists, and that the 交友 tile joins the friends room. It also checks that each icon starts its
 * screen and that the confession wall shows the confession.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_home.activity.FamousPeoplesActivity;
import com.teltemex.module_home.activity.HomeAc;
import com.teltemex.module_home.activity.SearchAc;
import com.teltemex.module_home.confession.ExpressRecordActivity;
import com.teltemex.module_home.rank.RankAc;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.voice.live.activity.MakeFriendAc;

import org.junit.Test;

import java.util.Map;

import backend.Backend;
import backend.GiftRecord;
import backend.Room;
import backend.User;

import static org.junit.Assert.assertTrue;

/** The recommend page (nothing opens it; here inside the empty HomeAc) and the confession wall it leads to. */
public class RecommandContentFgTest extends HomeTestBase {

    @Test
    public void recommendPageShowsPlayersMakeFriendLinesAndRoomsAndItsTilesAndIconsLeadOn() {
        Room friends = openRoom("13900000002", "交友房", 2);
        Room game = openRoom("13900000003", "游戏房", 5);
        game.gameId = 7;
        User player = userWith("13900000004", "玩家");
        // The player is online in the game room with gameId 7; the test expects 玩家 among the
        // recommended users.
        game.online.add(player.id);
        User red = userWith("13900000001", "小红");
        // Logged in as 小红 only to post the chat line; startAs later logs in the device user.
        loginAs("13900000001");
        Map<String, Object> params = new ArrayMap<>();
        params.put("headLine", false);
        params.put("text", "有人吗");
        await(ApiProvider.homeApi().sendRoomChat(RequestBuilder.build(params)));
        // A gift record of kind EXPRESS carrying a message; the wall row is expected to show both
        // names.
        Backend.store().gifts.add(new GiftRecord(red.id, player.id, "", "表白气球", "", GiftRecord.EXPRESS, 1, 520, "我喜欢你"));
        startAs("13800000001");

        HomeAc host = launch(HomeAc.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommandContentFg()).commitNow();
        View page = host.findViewById(R.id.smartRefreshLayout);
        rowWith(page.findViewById(R.id.rvRecommandUser), 2, "玩家");
        rowWith(page.findViewById(R.id.rvWord), 1, "有人吗");
        rowWith(page.findViewById(R.id.recyclerView), 2, "交友房");

        page.findViewById(R.id.ivContentJy).performClick();
        // The owner plus the user: the tile tap joined 交友房.
        waitUntil(() -> friends.online.size() == 2);
        int[] icons = {R.id.ivRank, R.id.ivFamous, R.id.ivSearch, R.id.llMakeFriend, R.id.ivExpress};
        Class<?>[] screens = {RankAc.class, FamousPeoplesActivity.class, SearchAc.class, MakeFriendAc.class, ExpressRecordActivity.class};
        // icons and screens are matched by index. hasStarted drains started intents up to a match,
        // so each check sees only what came after the previous one.
        for (int i = 0; i < icons.length; i++) {
            page.findViewById(icons[i]).performClick();
            assertTrue(screens[i].getSimpleName(), hasStarted(screens[i]));
        }

        ExpressRecordActivity wall = launch(ExpressRecordActivity.class, null);
        RecyclerView confessions = wall.findViewById(R.id.recyclerView);
        assertTrue(textOf(rowWith(confessions, 1, "我喜欢你")).contains("小红 向 玩家 表白"));
    }
}
