/*
 * Drives the logged-in start through SplashAc into MainActivity against the backend and IM cloud
 * that AppTestBase resets, then checks tab switching, kick-out, the version check, grey mode, the
 * unread badge, room links, the room float window and the gate on screens opened without an IM
 * account. startLoggedIn is the shared entry: it logs in only if no token is saved, runs
 * MyApp.onCreate again, launches SplashAc and then the MainActivity it started. Started activities
 * are read from Robolectric's queue of started intents, and nextStarted takes intents off that
 * queue while it searches.
 */
package com.teltemex.voice.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.imuxuan.floatingview.FloatingView;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.module_home.fragment.NewHomeFg;
import com.teltemex.module_home.fragment.UserRecommandFg;
import com.teltemex.module_login.activity.LoginAc;
import com.teltemex.module_mine.TeenAgersModleDialog;
import com.teltemex.module_mine.fragment.MineFg;
import com.teltemex.module_msg.conversation.NewConversationFg;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.module_web.activity.WebAc;
import com.teltemex.room.RoomAc;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.MyApp;
import com.teltemex.voice.live.R;
import com.teltemex.widget.viewpager.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;
import imcloud.ImCloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in start: SplashAc → MainActivity, its tabs and start-up work, forced logout, the update check, the message badge, the room link and float window, the logged-out gate, grey mode. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void savedSessionOpensMainWhoseFourTabsEachShowTheirPage() {
        MainActivity main = startLoggedIn(null);
        // once the IM is logged in: the config is kept and the app-wide notify channel entered
        String account = IdUtils.toAccount(UserManager.getInstance().getUserId());
        // Seeing the account among the members of channel "900000" shows the IM login and channel
        // join have finished, so the stored config can be checked next.
        waitUntil(() -> ImCloud.roomMembers("900000").contains(account));
        assertEquals("900000", UserManager.getInstance().getConfig().getNotifyChannel());
        // teen mode off and not offered today: the teen-mode dialog is offered
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeenAgersModleDialog));

        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        List<TyBottomItem> tabs = tabsOf(main.findViewById(R.id.main_bottom));
        // Four pages and four bottom items, so tab i in the loop below is paired with page i.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, tabs.size());
        Class<?>[] pages = {UserRecommandFg.class, NewHomeFg.class, NewConversationFg.class, MineFg.class};
        for (int i = 3; i >= 0; i--) { // from the last tab back: each tap changes the page
            tabs.get(i).performClick();
            // Lets the page switch and the fragments' lifecycle work queued by the tap run before
            // the checks.
            ShadowLooper.idleMainLooper();
            Fragment page = main.getFragment(i);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isResumed() && page.getView().isShown());
        }
    }

    @Test
    public void kickOutByAnotherDeviceLogsOutToLoginWithSessionCleared() {
        startLoggedIn(null);
        String account = IdUtils.toAccount(UserManager.getInstance().getUserId());

        ImCloud.kickOut(account);
        // Runs the main-thread work that follows the kick-out before the session is checked.
        ShadowLooper.idleMainLooper();

        startedNext(LoginAc.class);
        // Token, user id and IM kit account must all be empty, not only the screen changed.
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getToken()));
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getUserId()));
        assertTrue(TextUtils.isEmpty(IMKitClient.account()));
    }

    @Test
    public void onlyANewerServerVersionAsksToUpdate() {
        startLoggedIn(null);
        // the app's own version "1.0.00": once this later answer is in, the app's has been handled too
        await(ApiProvider.configApi().checkVersion(RequestBuilder.build(new ArrayMap<>())));
        // Null here means the same version as the app's own raised no update dialog.
        assertNull(updateDialog());

        // "1.0.01" is newer than the app's "1.0.00", so a freshly launched MainActivity, which
        // repeats the check, must ask.
        Backend.setServerVersion("1.0.01");
        launch(MainActivity.class, null);
        waitUntil(() -> updateDialog() != null);
    }

    @Test
    public void aGreyConfigGreysTheNextMainScreenAndTheDefaultDoesNot() throws ReflectiveOperationException {
        // Set before the start so that the config fetched during start-up carries isGrey 1.
        Backend.setConfig("isGrey", 1);
        startLoggedIn(null);
        waitUntil(() -> UserManager.getInstance().getConfig().getIsGrey() == 1);
        // Saturation 0 gives the greyscale matrix, compared element by element with no tolerance.
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        // The MainActivity launched after the config is stored is the one expected to be grey.
        assertArrayEquals(grey.getArray(), windowColorMatrix(launch(MainActivity.class, null)), 0f);

        Backend.setConfig("isGrey", 0);
        // With isGrey back to 0, one launch fetches the new config and the wait confirms it is
        // stored; only the launch after that must show no filter.
        launch(MainActivity.class, null);
        waitUntil(() -> UserManager.getInstance().getConfig().getIsGrey() == 0);
        assertNull(windowColorMatrix(launch(MainActivity.class, null)));
    }

    /** The colour matrix that the screen's window layer draws through, or null when it has none. */
    private static float[] windowColorMatrix(MainActivity main) throws ReflectiveOperationException {
        View decor = main.getWindow().getDecorView();
        // View offers no public getter for its layer paint, so the non-public field is read.
        Field layerPaint = View.class.getDeclaredField("mLayerPaint");
        layerPaint.setAccessible(true);
        Paint paint = (Paint) layerPaint.get(decor);
        // No layer, no paint or a paint without a colour filter all count as not greyed.
        if (decor.getLayerType() == View.LAYER_TYPE_NONE || paint == null || paint.getColorFilter() == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void unreadMessagesBadgeTheMessageTabUntilItIsOpened() {
        MainActivity main = startLoggedIn(null);
        // Index 2 is the message tab, matching NewConversationFg in the page order checked above.
        TyBottomItem msgTab = tabsOf(main.findViewById(R.id.main_bottom)).get(2);

        ImCloud.sendP2PText("jx-100999", IdUtils.toAccount(UserManager.getInstance().getUserId()), "你好");
        // The badge counts as shown once a visible text view under the tab holds a positive
        // number.
        waitUntil(() -> badgeShown(msgTab));

        msgTab.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(badgeShown(msgTab));
    }

    @Test
    public void roomLinkJoinsTheRoomInsteadOfShowingTheTabs() {
        loginAs("13800000003");
        // The room is made directly in the backend store for the logged-in user, so the link below
        // carries a real room id; startLoggedIn then keeps this session because a token is already
        // saved.
        Room room = RoomEndpoints.createRoom(Backend.store().user(UserManager.getInstance().getUserId()), "房间", 0, "");

        MainActivity main = startLoggedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("app://live/room?roomId=" + room.id)));

        // The join's answers arrive off the main thread, so the room screen's start is waited for.
        waitUntil(() -> nextStarted(RoomAc.class) != null);
        // A null adapter shows the tab pages were never set up for this start.
        assertNull(((NoScrollViewPager) main.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void minimisedRoomFloatsOverMainUntilItsCloseLeavesTheRoom() {
        MainActivity main = startLoggedIn(null);
        Room room = RoomEndpoints.createRoom(Backend.store().user(UserManager.getInstance().getUserId()), "夜聊", 0, "");
        RoomManager.getInstance().joinRoom(main, room.id);
        waitUntil(() -> nextStarted(RoomAc.class) != null);

        RoomManager.getInstance().notifyMinWindow(); // as the room screen does when it is minimised
        View floating = FloatingView.get().getView();
        assertTrue(floating.isShown());
        assertEquals("夜聊", ((TextView) floating.findViewById(R.id.tvRoomName)).getText().toString());

        // Closing the float must both remove it and leave the room, emptying the current room id.
        floating.findViewById(R.id.ivClose).performClick();
        assertNull(FloatingView.get().getView());
        assertTrue(TextUtils.isEmpty(RoomManager.getInstance().getCurrentRoomId()));
    }

    @Test
    public void screenOpenedWithoutImAccountIsFinished() {
        // No login happens in this test and AppTestBase cleared the user after the previous one,
        // so there is no IM account.
        WebAc web = launch(WebAc.class, new Intent().putExtra("webUrl", "http://localhost/"));
        assertTrue(web.isFinishing());
    }

    /** A start with the consent given and a saved session whose profile is complete. */
    private MainActivity startLoggedIn(Intent splashIntent) {
        FirstOpenPrefs.setFirstOpen(false);
        // A test that already logged in, such as the room link test with 13800000003, keeps its
        // own account.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            loginAs("13800000001");
        }
        AppConfig.setPerfectUserInfoNeeded(false);
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        SplashAc splash = launch(SplashAc.class, splashIntent);
        // The splash must have finished, having started the screen that follows it.
        assertTrue(splash.isFinishing());
        return launch(MainActivity.class, startedNext(MainActivity.class));
    }

    /** The next activity started after the ones already looked at, skipping others started meanwhile. */
    private static Intent startedNext(Class<?> expected) {
        Intent next = nextStarted(expected);
        if (next == null) {
            fail(expected.getSimpleName() + " was not started");
        }
        return next;
    }

    private static Intent nextStarted(Class<?> expected) {
        Intent next;
        // Each intent looked at is removed from the queue, so intents of other classes skipped
        // here are no longer seen by later searches.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static List<TyBottomItem> tabsOf(View view) {
        List<TyBottomItem> tabs = new ArrayList<>();
        // Depth-first in child order, so the list follows the layout's order of bottom items.
        if (view instanceof TyBottomItem) {
            tabs.add((TyBottomItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs.addAll(tabsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return tabs;
    }

    private static boolean badgeShown(View tab) {
        if (tab instanceof TextView) {
            // "[1-9][0-9]*" accepts "3" or "12" but not "0", an empty text or "99+".
            return tab.isShown() && ((TextView) tab).getText().toString().matches("[1-9][0-9]*");
        }
        // The instanceof check in the loop condition makes any view that is neither a TextView nor
        // a group answer false.
        for (int i = 0; tab instanceof ViewGroup && i < ((ViewGroup) tab).getChildCount(); i++) {
            if (badgeShown(((ViewGroup) tab).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(com.teltemex.module_base.R.id.tvTitle);
            // Only a showing ConfirmDialog whose title starts with "发现新版本" counts as the update
            // dialog.
            if (dialog instanceof ConfirmDialog && dialog.isShowing() && title.getText().toString().startsWith("发现新版本")) {
                return dialog;
            }
        }
        return null;
    }
}
