package com.teltemex.module_base.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.teltemex.module_base.base_util.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities as they live: getContext()/getTopActivity() is the one in front (the last
 * created or resumed and not yet destroyed), for the dialogs and toasts of code that has no screen
 * of its own (RoomManager).
 */
public class AppContextHolder {
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity top;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                activities.add(a);
                top = a;
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                top = a;
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                activities.remove(a);
                if (top == a) {
                    top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                }
            }
        });
    }

    public static Context getContext() {
        return top;
    }

    public static Activity getTopActivity() {
        return top;
    }

    public static void finishApp(Activity a) {
        a.finish();
    }

    /** Closes every screen of the app. */
    public static void exitApp(Context c) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Opens the login screen on a new task, closing the others. */
    public static void navigateToLogin(Context c) {
        RouteNavigator.goLogin();
    }
}
