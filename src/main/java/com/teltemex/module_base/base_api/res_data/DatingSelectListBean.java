package com.teltemex.module_base.base_api.res_data;

/**
 * One entry of the blind-date selection list (DatingSelectBean, RoomInfo).
 */
public class DatingSelectListBean {
}
