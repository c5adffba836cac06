package com.teltemex.room;

import android.content.Intent;

import com.teltemex.module_base.room.RoomManager;
import com.teltemex.testing.AppTestBase;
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

    /** RoomManager lives as long as the process: each test starts outside any room. */
    @Before
    public void leaveRoomOfLastTest() throws ReflectiveOperationException {
        RoomManager manager = RoomManager.getInstance();
        Field currentRoomId = RoomManager.class.getDeclaredField("currentRoomId");
        currentRoomId.setAccessible(true);
        currentRoomId.set(manager, "");
        manager.setRoomInfo(null);
        manager.setJoinDone(false);
        manager.getMessageList().clear();
    }

    /** A room of a new owner on the backend ("" = no password). */
    protected static Room roomOfAnother(String ownerPhone, int category, String password) {
        String ownerId = loginAs(ownerPhone).getProfile().getUserId();
        return RoomEndpoints.createRoom(Backend.store().user(ownerId), "夜聊", category, password);
    }

    /** Logs the phone in and starts the app: SplashAc, then MainActivity. */
    protected MainActivity startLoggedIn(String phone) {
        FirstOpenPrefs.setFirstOpen(false);
        loginAs(phone);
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
