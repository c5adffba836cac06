/*
 * Checks the profile page. For another user, following updates both users' counts on the server,
 * the more popup blocks and reports them, and the in-room row joins their room. For one's own
 * profile, the bottom bar is hidden, and photos, edit and the gift wall open their screens.
 */
package com.teltemex.module_mine.activity;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.BigImgActivity;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A profile page (route /module_mine/UserInfo): another user's and one's own. */
public class UserInfoAcTest extends MineTestBase {

    /**
     * A non-empty nickname is taken as the sign that the profile has loaded.
     */
    private UserInfoAc openProfile(String userId) {
        RouteNavigator.goUserInfo(userId);
        UserInfoAc profile = next(UserInfoAc.class);
        waitUntil(() -> !text(profile, R.id.tv_nick_name).isEmpty());
        return profile;
    }

    /**
     * Reads counts from the server, so the checks see saved state rather than the page.
     */
    private static UserInfo info(String userId) {
        return call(ApiProvider.mainApi().getUserInfo(RequestBuilder.build(params("targetUserId", userId))));
    }

    @Test
    public void followingMovesTheCountsOfBothUsers() {
        String other = login("13800000301", "对方");
        // The later login is the session the page runs under, so me is the one following.
        String me = login("13800000302", "我");
        UserInfoAc profile = openProfile(other);
        assertEquals("对方", text(profile, R.id.tv_nick_name));
        // The bottom action bar shows only on someone else's profile; the own-profile check below
        // expects it hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_bottom_layout).getVisibility());

        click(profile, R.id.iv_follow);
        // The follow button's selected state tracks the follow, and the second click turns it back
        // off.
        waitUntil(() -> profile.findViewById(R.id.iv_follow).isSelected());
        assertEquals(1, info(me).getFocusCnt());
        assertEquals(1, info(other).getFansCnt());

        click(profile, R.id.iv_follow);
        waitUntil(() -> !profile.findViewById(R.id.iv_follow).isSelected());
        assertEquals(0, info(other).getFansCnt());
    }

    @Test
    public void ownProfileOffersEditAndTheGiftWall() {
        String me = login("13800000303", "自己");
        // Launching with no extras opens the logged-in user's own profile.
        UserInfoAc profile = launch(UserInfoAc.class, null);
        waitUntil(() -> text(profile, R.id.tv_nick_name).equals("自己"));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_bottom_layout).getVisibility());
        // The banner's ViewPager2 holds an internal RecyclerView as its first child; its pages
        // appear only after loading.
        RecyclerView photos = (RecyclerView) ((Banner) profile.findViewById(R.id.banner_cover)).getViewPager2().getChildAt(0);
        waitUntil(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        next(BigImgActivity.class);

        click(profile, R.id.iv_edit);
        next(UserInfoEditAc.class);
        click(profile, R.id.tvAllGift);
        // The gift wall is opened for the own user id, passed as the userId extra.
        assertEquals(me, next(GiftWallAc.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void morePopupBlocksTheUserAndReportsThem() {
        String other = login("13800000304", "被拉黑");
        String me = login("13800000305", "我");
        UserInfoAc profile = openProfile(other);

        // The popup is taken before the click, and the same instance is checked as showing.
        PopupWindow popup = profile.getMorePopup();
        click(profile, R.id.iv_more);
        assertTrue(popup.isShowing());
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.teltemex.module_base.R.id.tvConfirm).performClick();
        waitUntil(() -> Backend.store().user(me).blocked.contains(other));

        ((android.view.ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals(other, next(ReportAc.class).userId);
    }

    @Test
    public void roomRowTakesMeIntoTheRoomTheUserIsIn() {
        String owner = login("13800000306", "房主");
        Room room = RoomEndpoints.createRoom(Backend.store().user(owner), "聊天室", 1, "");
        // The owner joins his own room so that his profile can show him in it.
        call(ApiProvider.roomApi().joinRoom(RequestBuilder.build(params("roomId", room.id))));
        String me = login("13800000307", "访客");
        initApp();
        UserInfoAc profile = openProfile(owner);
        // The in-room row appears only once the profile has loaded the owner's room.
        waitUntil(() -> profile.findViewById(R.id.ll_in_room).getVisibility() == View.VISIBLE);
        assertEquals("聊天室", text(profile, R.id.tv_room_name));

        click(profile, R.id.ll_in_room);
        // Tapping the row puts the visitor into the room's online set.
        waitUntil(() -> room.online.contains(me));
    }
}
