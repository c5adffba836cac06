package com.teltemex.module_base.base_api.res_data;

/**
 * Result of game/login.
 */
public class GameTokenBean {
}
