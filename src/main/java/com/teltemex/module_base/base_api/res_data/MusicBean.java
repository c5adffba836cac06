/*
 * Wraps the room's song list; getList returns the field itself, which is null until it is
 * assigned.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

/**
 * Room music list (room/music).
 */
public class MusicBean {

    private List<MusicItemBean> list;

    public List<MusicItemBean> getList() {
        return list;
    }
}
