/*
 * The application entry. On create it registers activity tracking, initializes modules and request
 * header info, and creates the app folders. It then runs AppInitializer only when the first-open
 * flag is already false. Lifecycle callbacks finish any activity other than MainActivity or
 * SplashAc while the IM account is empty, unless skipLoginCheck is set. They also keep a list of
 * admitted activities and a count of started ones.
 */
package com.teltemex.voice.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.base_util.AppPaths;
import com.teltemex.module_base.config.ModuleLifecycleConfig;
import com.teltemex.module_network.HeadInfoManager;
import com.teltemex.voice.live.activity.MainActivity;
import com.teltemex.voice.live.activity.SplashAc;
import com.netease.yunxin.kit.corekit.im.IMKitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApp extends BaseApplication {

    /**
     * Goes up on each start and down on each stop. For example, two starts and one stop leave 1,
     * and 0 means no activity is visible.
     */
    private static int startedActivityCount;
    private static boolean skipLoginCheck;
    /**
     * Holds only activities admitted by the login check; finished ones are never added.
     */
    private final List<Activity> activityStack = new ArrayList();

    @Override
    public void onCreate() {
        super.onCreate();
        registerLifecycleCallbacks();
        //core
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        //公用参数初始化
        HeadInfoManager.init(this);
        //创建APP 基础文件夹
        createAppDirs();
        // On a first launch, none of AppInitializer's setup runs from onCreate.
        if (!FirstOpenPrefs.isFirstOpen()) {
            AppInitializer.getInstance().init(this);
        }
    }

    private void createAppDirs() {
        File appRootDir = new File(AppPaths.APP_ROOT_DIR);
        if (!appRootDir.exists()) {
            appRootDir.mkdirs();
        }
        File cacheDir = new File(AppPaths.CACHE_DIR);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Read on every activity creation. While true, activities open even with no IM account.
     */
    public static void setSkipLoginCheck(boolean skip) {
        skipLoginCheck = skip;
    }

    private void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //未登录,且不是主界面,不是开屏主动
                if (TextUtils.isEmpty(
                        IMKitClient.account()) && !(activity instanceof MainActivity) && !(activity instanceof SplashAc) && !skipLoginCheck) {
                    activity.finish();
                } else {
                    MyApp.this.activityStack.add(activity);
                }
            }

            public void onActivityStarted(Activity activity) {
                ++MyApp.startedActivityCount;
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                --MyApp.startedActivityCount;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (!MyApp.this.activityStack.isEmpty()) {
                    MyApp.this.activityStack.remove(activity);
                }
            }
        });
    }

    public void onTerminate() {
        super.onTerminate();
        // The started count is reset to zero.
        startedActivityCount = 0;
    }

    public static int getStartedActivityCount() {
        return startedActivityCount;
    }
}
