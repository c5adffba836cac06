package com.teltemex.module_base.base_util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltemex.module_base.base_dialog.ConfirmDialog;

/**
 * Error codes that need more than the message, and runtime permissions asked with an
 * explanation first.
 */
public class ErrorCodeHandler {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns true when the code was dealt with here, so the caller shows no message of its own.
     * No code needs more than its message yet, so every code is left to the caller.
     */
    public static boolean handle(Context context, int code) {
        return false;
    }

    public static boolean handleErrorCode(Context context, int code) {
        return handle(context, code);
    }

    /**
     * With every permission already granted, calls onGranted at once. Otherwise explains why in a
     * dialog (title, message); confirming asks the system, declining reports onDenied.
     */
    public static void showPermissionDialog(Context context, String title, String message,
                                            PermissionCallback callback, String... permissions) {
        if (allGranted(context, permissions)) {
            callback.onGranted();
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setCancelButton("", v -> {
                    dialog.dismiss();
                    callback.onDenied();
                })
                .setConfirmButton("", v -> {
                    dialog.dismiss();
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.permissions = permissions;
                    fragment.callback = callback;
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .add(fragment, PermissionFragment.class.getName()).commitNow();
                });
        dialog.show();
    }

    public static void requestPermission(Context context, String title, String message,
                                         PermissionCallback callback, String... permissions) {
        showPermissionDialog(context, title, message, callback, permissions);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions when added and removes itself with the answer.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_PERMISSIONS = 1;
        private String[] permissions;
        private PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(permissions, REQUEST_PERMISSIONS);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (allGranted(requireContext(), this.permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
