package com.teltemex.module_base.base_api.res_data;

/**
 * Result of room/user-status.
 */
public class RoomUserStatus {
}
