/*
 * Forwards named events, with optional string parameters, to MobclickAgent through one shared
 * instance. init stores the application context, and every other method ends in track(event) or
 * track(event, params), which send only once that context is set.
 */
package com.teltemex.module_base.room;

import android.content.Context;

import com.teltemex.module_base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event tracking, handed on to Umeng analytics. Events before init() are dropped.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Null until init; while null, every event is dropped.
     */
    private Context context;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
        context = BaseApplication.getInstance();
    }

    public void track(String event) {
        if (context != null) {
            MobclickAgent.onEvent(context, event);
        }
    }

    public void track(String event, Map<String, String> params) {
        if (context != null) {
            MobclickAgent.onEvent(context, event, params);
        }
    }

    /**
     * One event with one key/value pair.
     */
    public void track(String event, String key, String value) {
        // A new map on each call, so the event goes out with exactly this one key/value pair.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        track(event, params);
    }

    public void trackEvent(String event, String key, String value) {
        track(event, key, value);
    }

    public void onEvent(String event) {
        track(event);
    }

    public void onEvent(String event, Map<String, String> params) {
        track(event, params);
    }
}
