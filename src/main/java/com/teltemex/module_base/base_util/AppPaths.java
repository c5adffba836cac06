package com.teltemex.module_base.base_util;

import android.media.MediaPlayer;

import androidx.core.util.Consumer;

import com.teltemex.module_base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders (made by MyApp at start) and the one shared voice-clip player.
 */
public class AppPaths {

    public static final String APP_ROOT_DIR =
            BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "teltemex";
    public static final String CACHE_DIR = APP_ROOT_DIR + File.separator + "cache";

    private static final AppPaths INSTANCE = new AppPaths();

    private MediaPlayer player;
    private Consumer<Boolean> stopListener;

    public static AppPaths getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return player != null;
    }

    /**
     * Plays one clip; the listener hears true when it ran to its end, false when it was stopped
     * or could not be played.
     */
    public void play(String path, Consumer<Boolean> listener) {
        stop();
        stopListener = listener;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> finish(true));
        player.setOnErrorListener((mp, what, extra) -> {
            finish(false);
            return true;
        });
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            finish(false);
        }
    }

    public void stop() {
        finish(false);
    }

    private void finish(boolean completed) {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        Consumer<Boolean> listener = stopListener;
        stopListener = null;
        if (listener != null) {
            listener.accept(completed);
        }
    }
}
