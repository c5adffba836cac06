package com.teltemex.testing;

import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.UserSession;
import com.teltemex.module_network.config.ApiConfig;
import com.teltemex.module_network.request.RequestBuilder;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import imcloud.ImCloud;

import static org.junit.Assert.fail;

/**
 * Base of the app's Robolectric tests. Before each test: the backend stand-in (started once per
 * sandbox on a free port) and the IM cloud are emptied and ApiConfig.BASE_URL points at the backend.
 * After each test: the activities that launch() built are destroyed and the app's process-wide
 * singletons are cleared, so that the next test's application starts them afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Static fields (class, field) that would carry one test's application into the next; set to null (a flag to false) after each test. */
    private static final String[][] SINGLETONS = {
            {"com.teltemex.module_network.HeadInfoManager", "instance"},
            {"com.teltemex.voice.live.AppInitializer", "instance"},
            {"com.teltemex.module_base.base_util.ConfigPrefs", "prefs"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"com.teltemex.module_base.room.SessionClearer", "instance"},
            {"com.teltemex.voice.live.MyApp", "skipLoginCheck"},
    };
    private static final long TIMEOUT_MS = 10000;

    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        if (!Backend.isRunning()) {
            Backend.start(0);
        }
        Backend.reset();
        ImCloud.reset();
        ApiConfig.BASE_URL = Backend.url();
    }

    /** RoomManager lives as long as the process: each test starts outside any room, with no tap just before. */
    @Before
    public void leaveRoomOfLastTest() throws ReflectiveOperationException {
        RoomManager manager = RoomManager.getInstance();
        Field currentRoomId = RoomManager.class.getDeclaredField("currentRoomId");
        currentRoomId.setAccessible(true);
        currentRoomId.set(manager, "");
        manager.setRoomInfo(null);
        manager.setJoinDone(false);
        manager.getMessageList().clear();
        // ClickUtil keeps its last tap across tests while the clock starts again
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // so does ButterKnife's click debouncer, whose re-enabling post a test's end may drop
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    @After
    public void clearAppState() throws ReflectiveOperationException {
        for (ActivityController<?> controller : launched) {
            controller.close();
        }
        // UserManager keeps the MMKV store of the run's first application: empty its session keys
        UserManager.getInstance().clearUser();
        for (String[] singleton : SINGLETONS) {
            Class<?> owner;
            try {
                owner = Class.forName(singleton[0]);
            } catch (ClassNotFoundException notBuiltYet) {
                continue;
            }
            Field field = owner.getDeclaredField(singleton[1]);
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else {
                field.set(null, null);
            }
        }
        // ARouter keeps the first application and its route tables: the next application inits it afresh
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // this test's application did not get as far as ARouter.init
        }
    }

    /** Creates, starts, resumes and shows the activity; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads); fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the phone in as LoginAc does: the code that the backend sent, login_by_sms, the IM login, the session saved. */
    protected static LoginBean loginAs(String phone) {
        LoginBean login = signUp(phone);
        NIMClient.getService(AuthService.class)
                .login(new LoginInfo(IdUtils.toImAccount(login.getProfile().getUserId()), login.getImPassword()));
        UserSession.getInstance().save(login);
        return login;
    }

    /** The backend's login of the phone with the code it sent (an account is made on first use); this device stays as it is. */
    protected static LoginBean signUp(String phone) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", phone);
        params.put("scene", "1");
        await(ApiProvider.authApi().sendSmsCode(RequestBuilder.build(params)));
        params.remove("scene");
        params.put("code", Backend.lastSmsCode(phone));
        return await(ApiProvider.authApi().loginBySms(RequestBuilder.build(params))).getData();
    }

    /** Sends one API call (an ApiProvider service method's LiveData) and returns its answer, null when it failed. */
    protected static <T> T await(LiveData<T> call) {
        List<T> answers = new ArrayList<>();
        call.observeForever(answers::add);
        waitUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }
}
