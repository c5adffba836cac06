/*
 * Queries the media store's external audio flagged as music, sorted by title, and hands each row
 * to the callback as a MusicItemBean of id, title and file path. The query runs on the calling
 * thread, and the callback is called before load returns.
 */
package com.teltemex.module_base.base_util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.teltemex.module_base.base_api.res_data.MusicItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The music files on the device (the media store's music), as songs of the room's music list.
 */
public class LocalMusicLoader {

    public interface Callback {
        void onLoaded(List<MusicItemBean> list);
    }

    public static void load(Context context, Callback callback) {
        List<MusicItemBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // The cursor is closed by try-with-resources, and a null cursor gives an empty list
        // because the loop checks for it.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 id, 1 title, 2 data path.
                list.add(new MusicItemBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        callback.onLoaded(list);
    }
}
