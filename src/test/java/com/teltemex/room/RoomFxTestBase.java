package com.teltemex.room;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.room.roomtype.BaseRoomFragment;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import backend.Backend;
import backend.Room;
import backend.User;
import io.agora.rtc.RtcEngine;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Room feature tests: the logged-in user in a room of another owner, reached as the room lists reach it. */
public abstract class RoomFxTestBase extends RoomTestBase {

    /** The last test's room screen was destroyed without finishing: it no longer listens. */
    @Before
    public void forgetLastRoomScreen() {
        RoomManager.getInstance().clearMessageListener();
        RoomManager.getInstance().clearDatingListener();
    }

    /** Starts the app as phone (with coin diamonds) and goes into the room: the room screen once it shows the room. */
    protected RoomAc enterRoom(String phone, int coin, Room room) {
        named(phone, "我");
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication()); // a returning user's app start
        MainActivity main = startLoggedIn(phone);
        me().coin = coin;
        RoomManager.getInstance().joinRoom(main, room.id);
        RoomAc roomAc = launch(RoomAc.class, awaitStarted(RoomAc.class));
        waitUntil(() -> roomFragment(roomAc) != null && roomFragment(roomAc).getView() != null
                && RoomManager.getInstance().getRoomInfo() != null);
        return roomAc;
    }

    protected static User me() {
        return Backend.store().user(UserManager.getInstance().getUserId());
    }

    /** The backend's user of this phone, with a nickname (a finished sign-up). */
    protected static User named(String phone, String nickname) {
        User user = Backend.store().user(loginAs(phone).getProfile().getUserId());
        user.profile.addProperty("nickname", nickname);
        return user;
    }

    /** A user of the backend sitting on seat index of the room. */
    protected static User onSeat(Room room, String phone, int index) {
        User user = named(phone, "麦上" + index);
        room.online.add(user.id);
        room.seats.get(index).userId = user.id;
        return user;
    }

    /** The room page now shown (the newest one after a reload). */
    protected static BaseRoomFragment roomFragment(RoomAc roomAc) {
        BaseRoomFragment shown = null;
        for (Fragment fragment : roomAc.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseRoomFragment && fragment.isAdded()) {
                shown = (BaseRoomFragment) fragment;
            }
        }
        return shown;
    }

    protected static View roomFragmentView(RoomAc roomAc) {
        return roomFragment(roomAc).getView();
    }

    /** Waits until an activity of this class is started (passing over the others) and returns its intent. */
    protected static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the view of the room page, a while after any earlier tap (taps close together count as one). */
    protected static void clickInRoom(RoomAc roomAc, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        roomFragmentView(roomAc).findViewById(id).performClick();
    }

    /** The shown dialog of this type among the fragments of manager and their children, or null. */
    protected static <T extends DialogFragment> T shownDialog(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? shownDialog(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A field of the voice engine's state (the Agora stand-in keeps it private). */
    protected static Object engineState(String name) throws ReflectiveOperationException {
        Field instance = RtcEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field field = RtcEngine.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(instance.get(null));
    }

    protected static View dialogView(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    /** A call of another user's client (their session token); returns the answer's code. */
    protected static int postAs(String token, String path, JsonObject body) {
        Request request = new Request.Builder().url(Backend.url() + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
