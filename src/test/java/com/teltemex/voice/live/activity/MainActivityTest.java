package com.teltemex.voice.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.module_home.fragment.NewHomeFg;
import com.teltemex.module_home.fragment.UserRecommandFg;
import com.teltemex.module_login.activity.LoginAc;
import com.teltemex.module_mine.fragment.MineFg;
import com.teltemex.module_msg.conversation.NewConversationFg;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.module_web.activity.WebAc;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.MyApp;
import com.teltemex.voice.live.R;
import com.teltemex.widget.viewpager.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in start: SplashAc → MainActivity, its tabs, forced logout, the update check, the logged-out gate. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void savedSessionOpensMainWhoseFourTabsEachShowTheirPage() {
        MainActivity main = startLoggedIn();

        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        List<TyBottomItem> tabs = tabsOf(main.findViewById(R.id.main_bottom));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, tabs.size());
        Class<?>[] pages = {UserRecommandFg.class, NewHomeFg.class, NewConversationFg.class, MineFg.class};
        for (int i = 3; i >= 0; i--) {
            tabs.get(i).performClick();
            ShadowLooper.idleMainLooper();
            Fragment page = main.getFragment(i);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isResumed() && page.getView().isShown());
        }
    }

    @Test
    public void kickOutByAnotherDeviceLogsOutToLoginWithSessionCleared() {
        startLoggedIn();
        String account = IdUtils.toAccount(UserManager.getInstance().getUserId());

        ImCloud.kickOut(account);
        ShadowLooper.idleMainLooper();

        startedNext(LoginAc.class);
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getToken()));
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getUserId()));
        assertTrue(TextUtils.isEmpty(IMKitClient.account()));
    }

    @Test
    public void onlyANewerServerVersionAsksToUpdate() {
        startLoggedIn();
        // the app's own version "1.0.00": once this later answer is in, the app's has been handled too
        await(ApiProvider.configApi().checkVersion(RequestBuilder.build(new ArrayMap<>())));
        assertNull(updateDialog());

        Backend.setServerVersion("1.0.01");
        launch(MainActivity.class, null);
        waitUntil(() -> updateDialog() != null);
    }

    @Test
    public void screenOpenedWithoutImAccountIsFinished() {
        WebAc web = launch(WebAc.class, new Intent().putExtra("webUrl", "http://localhost/"));
        assertTrue(web.isFinishing());
    }

    /** A start with the consent given and a saved session whose profile is complete. */
    private MainActivity startLoggedIn() {
        FirstOpenPrefs.setFirstOpen(false);
        loginAs("13800000001");
        AppConfig.setPerfectUserInfoNeeded(false);
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        SplashAc splash = launch(SplashAc.class, null);
        assertTrue(splash.isFinishing());
        return launch(MainActivity.class, startedNext(MainActivity.class));
    }

    /** The next activity started after the ones already looked at, skipping others started meanwhile. */
    private static Intent startedNext(Class<?> expected) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        fail(expected.getSimpleName() + " was not started");
        return null;
    }

    private static List<TyBottomItem> tabsOf(View view) {
        List<TyBottomItem> tabs = new ArrayList<>();
        if (view instanceof TyBottomItem) {
            tabs.add((TyBottomItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs.addAll(tabsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return tabs;
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(com.teltemex.module_base.R.id.tvTitle);
            if (dialog instanceof ConfirmDialog && dialog.isShowing() && title.getText().toString().startsWith("发现新版本")) {
                return dialog;
            }
        }
        return null;
    }
}
