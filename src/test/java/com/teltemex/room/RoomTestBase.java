package com.teltemex.room;

import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.activity.MainActivity;
import com.teltemex.voice.live.activity.SplashAc;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Room tests: the user's MainActivity after the app's start, rooms of another owner on the backend. */
public abstract class RoomTestBase extends AppTestBase {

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

    /** A room of a new owner on the backend ("" = no password). */
    protected static Room roomOfAnother(String ownerPhone, int category, String password) {
        String ownerId = loginAs(ownerPhone).getProfile().getUserId();
        return RoomEndpoints.createRoom(Backend.store().user(ownerId), "夜聊", category, password);
    }

    /** Logs the phone in (a profile already completed) and starts the app: SplashAc, then MainActivity. */
    protected MainActivity startLoggedIn(String phone) {
        FirstOpenPrefs.setFirstOpen(false);
        loginAs(phone);
        AppConfig.setPerfectUserInfoNeeded(false);
        // as MyApp does on a start after the first, with the saved session
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        launch(SplashAc.class, null);
        return launch(MainActivity.class, startedNext(MainActivity.class));
    }

    /** The next activity started after the ones already looked at, skipping others started meanwhile. */
    protected static Intent startedNext(Class<?> expected) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        fail(expected.getSimpleName() + " was not started");
        return null;
    }
}
