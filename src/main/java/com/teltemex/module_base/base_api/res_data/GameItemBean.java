/*
 * Holds one game's numeric id, name and cover image, read through getters only.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One room game (game/list).
 */
public class GameItemBean {

    private int id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
