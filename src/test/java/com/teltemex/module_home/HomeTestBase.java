package com.teltemex.module_home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.room.RoomTestBase;
import com.teltemex.voice.live.FirstOpenPrefs;
import com.teltemex.voice.live.MyApp;
import com.teltemex.voice.live.R;
import com.teltemex.voice.live.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.GiftRecord;
import backend.Room;
import backend.RoomEndpoints;
import backend.User;

import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Home tests: users and open rooms of others on the backend, the app started as the user, rows of lists. */
public abstract class HomeTestBase extends RoomTestBase {

    /** A user of the backend with this nickname (signed up there by phone and code, not on this device). */
    protected static User userWith(String phone, String nickname) {
        LoginBean login = signUp(phone);
        User user = Backend.store().user(login.getProfile().getUserId());
        user.profile.addProperty("nickname", nickname);
        return user;
    }

    /** An open room of a new owner: the owner is in it. */
    protected static Room openRoom(String ownerPhone, String title, int category) {
        Room room = RoomEndpoints.createRoom(userWith(ownerPhone, "房主" + ownerPhone.substring(9)), title, category, "");
        room.open = true;
        room.online.add(room.owner.id);
        return room;
    }

    /** Three users and their gifts: 小红 sent 110 (100 to 小蓝, 10 to 小绿), 小绿 sent 50 to 小蓝. */
    protected static User[] threeUsersWithGifts() {
        User red = userWith("13900000001", "小红");
        User blue = userWith("13900000002", "小蓝");
        User green = userWith("13900000003", "小绿");
        gift(red, blue, "跑车", 1, 100);
        gift(green, blue, "玫瑰", 5, 10);
        gift(red, green, "玫瑰", 1, 10);
        return new User[]{red, blue, green};
    }

    /** A gift sent from one user to another, as gift sending records it. */
    protected static void gift(User from, User to, String name, int count, int price) {
        Backend.store().gifts.add(new GiftRecord(from.id, to.id, "", name, "", 0, count, price, ""));
    }

    /** The user logged in on this device. */
    protected static User me() {
        return Backend.store().user(UserManager.getInstance().getUserId());
    }

    /** The app started by the user "我" of this phone, signed up before: MainActivity. */
    protected MainActivity startAs(String phone) {
        userWith(phone, "我");
        // a returning user's app start: the consent was given before MyApp starts
        FirstOpenPrefs.setFirstOpen(false);
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        return startLoggedIn(phone);
    }

    /** MainActivity of the logged-in user "我" on tab `tab` (0 recommended users, 1 home). */
    protected MainActivity mainOnTab(String phone, int tab) {
        MainActivity main = startAs(phone);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The view of page `page` of a pager filled by a BaseFragmentAdapter. */
    protected static View pageView(ViewPager pager, int page) {
        return ((BaseFragmentAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** Waits until the list holds `count` rows, lays it out and returns the row that shows `text`. */
    protected static View rowWith(RecyclerView list, int count, String text) {
        // a BRVAH adapter may add a load-more row: count its data
        waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                : list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text);
        return null;
    }

    /** True when `activity` was started since the last look (other started activities are passed over). */
    protected static boolean hasStarted(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (activity.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** True when the latest toast says `text`. */
    protected static boolean toastShown(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The text of the view and its visible children, joined. */
    protected static String textOf(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /** The shown view under root whose text is `text`. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown dialog (the latest first) with a view that shows `text` and returns that view. */
    protected static View dialogView(String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing() && (found[0] = viewWithText(dialogs.get(i).getWindow().getDecorView(), text)) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
