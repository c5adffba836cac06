package com.teltemex.room;

import android.content.Intent;

import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.activity.MainActivity;
import com.teltemex.voice.live.activity.SplashAc;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Room;
import backend.RoomEndpoints;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Room tests: the user's MainActivity after the app's start, rooms of another owner on the backend. */
public abstract class RoomTestBase extends AppTestBase {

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
