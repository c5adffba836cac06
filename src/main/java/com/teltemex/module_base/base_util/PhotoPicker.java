/*
 * Runs the system content picker through a fragment with no view added to the caller's activity.
 * pick adds the fragment, and its onCreate starts the GET_CONTENT request. onActivityResult
 * removes the fragment and, on success, streams the chosen content into a new cache file whose
 * absolute path goes to the callback.
 */
package com.teltemex.module_base.base_util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user choose one image with the system picker and hands back a local file path (a copy
 * in the app's cache), ready for upload. Nothing is reported when the choice is cancelled.
 */
public class PhotoPicker {
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    public interface PhotoPickerCallback {
        void onSelected(String path);
    }

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void pick(Activity activity, PhotoPickerCallback callback) {
        PickFragment fragment = new PickFragment();
        // The callback is a plain field, not kept in the fragment's arguments, so a fragment
        // re-created by the system has none and its result is dropped by the null check in
        // onActivityResult; the activity must be a FragmentActivity or the cast throws.
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PickFragment.class.getName()).commitNow();
    }

    public void selectImage(Activity activity, PhotoPickerCallback callback) {
        pick(activity, callback);
    }

    /**
     * Starts the picker when added and removes itself when the answer comes.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 1;
        private PhotoPickerCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation: a fragment restored from saved state already has its request
            // outstanding, and starting it again would open a second picker.
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Removed before any check, so the fragment goes on every result, chosen or cancelled;
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || callback == null) {
                return;
            }
            try {
                callback.onSelected(copyToCache(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private String copyToCache(Uri uri) throws IOException {
            // The timestamp gives each pick its own file; the .jpg suffix is fixed whatever the
            // picked content's type.
            File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the
                // bytes read each time.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
