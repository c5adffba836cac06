package com.teltemex.module_base.base_util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teltemex.module_base.base_api.res_data.VersionBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.room.AppContextHolder;

/**
 * App-level helpers: the update prompt for a newer version, which sends the user to the app's
 * store page.
 */
public class AppUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Shown over the current screen; "更新" opens the store page of this app.
     */
    public static void showUpdateDialog(VersionBean versionBean) {
        Context context = AppContextHolder.getContext();
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("发现新版本 " + versionBean.getVersion())
                .setConfirmButton("更新", v -> {
                    dialog.dismiss();
                    openStorePage(context);
                })
                .setCancelButton("取消", v -> dialog.dismiss())
                .show();
    }

    private static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + application.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store on this device: nothing to open
        }
    }
}
