package com.teltemex.module_mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.widget.TyBottomItem;
import com.teltemex.module_mine.fragment.MineFg;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the profile area's tests: accounts, the next screen the app opens, clicks, calls. */
public abstract class MineTestBase extends AppTestBase {

    /** The main screen of openMine(), kept to pause and resume it as leaving and coming back would. */
    protected ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.close();
        }
    }

    /** The main screen of the logged-in user on its fourth tab, "Mine", with the profile loaded. */
    protected MineFg openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        List<View> tabs = new ArrayList<>();
        collectTabs(main.get().findViewById(com.teltemex.voice.live.R.id.main_bottom), tabs);
        tabs.get(3).performClick();
        ShadowLooper.idleMainLooper();
        MineFg mine = (MineFg) main.get().getFragment(3);
        waitUntil(() -> !text(mine, R.id.tvNickName).isEmpty());
        return mine;
    }

    /** Leaves the main screen for another and comes back: the tab loads again. */
    protected void returnToMain() {
        main.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    private static void collectTabs(View view, List<View> tabs) {
        if (view instanceof TyBottomItem) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** Logs in a new account (the phone's) with this nickname; its user id. */
    protected static String login(String phone, String nickname) {
        String userId = loginAs(phone).getProfile().getUserId();
        call(ApiProvider.mainApi().updateUser(RequestBuilder.build(params("nickname", nickname))));
        return userId;
    }

    /** Runs the app's full start-up, as a start after the first one does (room calls need it). */
    protected static void initApp() {
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Logs in a verified owner who founds a family with this name; the family's id. */
    protected static String createFamily(String ownerPhone, String title) {
        String owner = login(ownerPhone, title + "会长");
        Backend.store().user(owner).idcardAuth = true;
        call(ApiProvider.familyApi().createFamily(RequestBuilder.build(params("title", title, "cover", "", "announcement", "公告"))));
        return call(ApiProvider.familyApi().getMyFamily(RequestBuilder.build(params()))).getFamilyId();
    }

    /** The request body of key, value, key, value... */
    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new ArrayMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The data of a call made as the logged-in user; fails on an error answer. */
    protected static <T> T call(LiveData<ApiResponse<T>> request) {
        ApiResponse<T> response = await(request);
        assertNotNull(response);
        assertEquals(response.getErrorMsg(), 0, response.getErrorCode());
        return response.getData();
    }

    /** The next screen that the app opens (within the wait), created and shown. */
    protected <T extends Activity> T next(Class<T> screen) {
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextIntent()) != null);
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        return launch(screen, opened[0]);
    }

    /** The next activity the app started, or null. */
    protected static Intent nextIntent() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the view; a second passes first, so that no tap counts as a double tap. */
    protected static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the picture view and picks a new image file in the system picker that opens. */
    protected static void pickPhoto(Activity screen, int id) throws IOException {
        click(screen, id);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ShadowActivity shadow = shadowOf(screen);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        nextIntent();
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Taps the view of the page, as click() does. */
    protected static void click(Fragment page, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
