package com.teltemex.module_base.base_api.res_data;

/**
 * Feed notice count (feed/notify-cnt and the FEED_NOTIFY_CNT_CHANGED notification).
 */
public class FeedNumberBean {
}
