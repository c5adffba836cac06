/*
 * Holds one song's id, name and URL, plus a mutable playing flag that only setPlaying changes.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One song of the room music list; playing marks the song being played.
 */
public class MusicItemBean {

    private int id;
    private String name;
    private String url;
    private boolean playing;

    public MusicItemBean() {
    }

    /**
     * Builds a song without setting playing, so the flag starts false.
     */
    public MusicItemBean(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Changes only this item; the playing flags of other songs are left untouched.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
