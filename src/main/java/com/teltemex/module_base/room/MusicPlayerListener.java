package com.teltemex.module_base.room;

import com.teltemex.module_base.base_api.res_data.MusicItemBean;

/**
 * The music list screen's side of AudioConfig.
 */
public interface MusicPlayerListener {

    void onMusicPlay(MusicItemBean music);

    void onPlaybackStopped();

    void onMusicItemUpdate(MusicItemBean music);

    void onProgressUpdate(int duration);

    void onPlayerIdle();

    void onMusicChanged(MusicItemBean music);
}
