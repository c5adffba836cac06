/*
 * Keeps the room's music state in one shared instance: the song list, the current song and the
 * playing and paused flags. play, pause and stop call RoomManager's music methods first and then
 * tell the one listener. When the engine reports a song's end, onMusicFinished reads the repeat
 * mode from SharedPrefsUtils at that moment to choose what plays next.
 */
package com.teltemex.module_base.room;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.base_api.res_data.MusicItemBean;
import com.teltemex.module_base.base_util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The room's background music player: the loaded music list, the current song and whether it
 * plays. Songs are mixed into the voice through RoomManager; when one ends the next is chosen by
 * the repeat mode the music screen keeps ("config_music_repeat_mode": 0 all, 1 random, 2 once).
 * Becoming audience stops the music.
 */
public class AudioConfig {
    private static final AudioConfig INSTANCE = new AudioConfig();

    /**
     * getMusicList returns this same list, so callers see and can change it directly.
     */
    private final List<MusicItemBean> musicList = new ArrayList<>();
    private final Random random = new Random();
    private MusicPlayerListener listener;
    private MusicItemBean current;
    /**
     * playing and paused are never both true: play sets playing and clears paused, pause does the
     * reverse, stop and onMusicFinished clear playing.
     */
    private boolean playing;
    private boolean paused;

    public static AudioConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Called when the user leaves the room: the music stops.
     */
    public static LeaveRoomCallback getLeaveRoomCallback() {
        // The callback keeps no state of its own; it reaches the shared instance when it is
        // called.
        return () -> getInstance().stop();
    }

    public void setListener(MusicPlayerListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Only the listener is dropped; the list, the current song and any playback stay as they
        // are.
        listener = null;
    }

    public List<MusicItemBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicItemBean> list) {
        musicList.clear();
        // A null list leaves the music list empty.
        addMusicList(list);
    }

    public void addMusicList(List<MusicItemBean> list) {
        if (list != null) {
            musicList.addAll(list);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isBgmEnabled() {
        // True once any song has been played, even when it is paused or stopped, since current is
        // never cleared.
        return current != null;
    }

    /**
     * Plays the song; the paused current song goes on where it stopped.
     */
    public void play(MusicItemBean music) {
        if (music == null) {
            return;
        }
        // paused is only set after a song has played, so current is not null here. Example: pause
        // song 5, then play(5) resumes, while play(7) starts afresh.
        boolean resume = paused && current.getId() == music.getId();
        // False for the first song, when current is still null, and for the same id again, so
        // onMusicChanged is sent only on a switch between songs.
        boolean changed = current != null && current.getId() != music.getId();
        current = music;
        playing = true;
        paused = false;
        if (resume) {
            RoomManager.getInstance().resumeMusic();
        } else {
            RoomManager.getInstance().playMusic(music.getUrl(), false, false, 1);
        }
        if (listener != null) {
            if (changed) {
                listener.onMusicChanged(music);
            }
            listener.onMusicPlay(music);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        paused = true;
        RoomManager.getInstance().pauseMusic();
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }

    public void playNext() {
        if (musicList.isEmpty()) {
            return;
        }
        if (repeatMode() == 1) {
            play(musicList.get(random.nextInt(musicList.size())));
        } else {
            // Example: with 3 songs and the current at index 2, (2 + 1) % 3 = 0 wraps to the
            // first; a current song not in the list gives -1 + 1 = 0, also the first. Mode 1 may
            // pick the same song again.
            play(musicList.get((indexOfCurrent() + 1) % musicList.size()));
        }
    }

    public void playPrevious() {
        if (musicList.isEmpty()) {
            return;
        }
        int index = indexOfCurrent();
        // Index 0, or -1 when the current song is not found, wraps to the last; with 3 songs,
        // index 0 goes to index 2.
        play(musicList.get(index <= 0 ? musicList.size() - 1 : index - 1));
    }

    /**
     * The engine finished mixing the current song.
     */
    public void onMusicFinished() {
        // A finish reported after pause or stop is ignored.
        if (!playing) {
            return;
        }
        // Cleared first so that an empty list leaves the player stopped; play sets it again when a
        // song is chosen.
        playing = false;
        if (repeatMode() == 2) {
            // Mode 2 replays the same song from its start, since paused is false; mode 0 and any
            // other value go to the next song.
            play(current);
        } else {
            playNext();
        }
    }

    public void onBecomeAudience() {
        stop();
    }

    private void stop() {
        // Cleared even when nothing plays, so a later play of the same song starts anew instead of
        // resuming.
        paused = false;
        if (!playing) {
            return;
        }
        playing = false;
        RoomManager.getInstance().stopMusic();
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }

    private int indexOfCurrent() {
        // Matches by id, and the first match wins when ids repeat; -1 when there is no current
        // song or it is not in the list.
        for (int i = 0; current != null && i < musicList.size(); i++) {
            if (musicList.get(i).getId() == current.getId()) {
                return i;
            }
        }
        return -1;
    }

    private int repeatMode() {
        // The stored value is cast to Integer; 0, repeat all, is used when nothing is stored.
        return (Integer) SharedPrefsUtils.getValue(BaseApplication.getInstance().getApplicationContext(),
                "config_music_repeat_mode", 0);
    }
}
