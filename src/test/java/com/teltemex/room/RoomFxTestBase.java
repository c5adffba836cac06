package com.teltemex.room;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.room.roomtype.BaseRoomFragment;
import com.teltemex.voice.live.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Room;
import backend.User;

import static org.robolectric.Shadows.shadowOf;

/** Room feature tests: the logged-in user in a room of another owner, reached as the room lists reach it. */
public abstract class RoomFxTestBase extends RoomTestBase {

    /** Starts the app as phone (with coin diamonds) and goes into the room: the room screen once it shows the room. */
    protected RoomAc enterRoom(String phone, int coin, Room room) {
        MainActivity main = startLoggedIn(phone);
        me().coin = coin;
        RoomManager.getInstance().joinRoom(main, room.id);
        RoomAc roomAc = launch(RoomAc.class, startedNext(RoomAc.class));
        waitUntil(() -> roomFragment(roomAc) != null && roomFragment(roomAc).getView() != null
                && RoomManager.getInstance().getRoomInfo() != null);
        return roomAc;
    }

    protected static User me() {
        return Backend.store().user(UserManager.getInstance().getUserId());
    }

    /** A user of the backend sitting on seat index of the room. */
    protected static User onSeat(Room room, String phone, int index) {
        User user = Backend.store().user(loginAs(phone).getProfile().getUserId());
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

    /** True when the next activity started (not yet looked at) is of this class. */
    protected static boolean hasStarted(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** Clicks the view of the room page. */
    protected static void clickInRoom(RoomAc roomAc, int id) {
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

    protected static View dialogView(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }
}
