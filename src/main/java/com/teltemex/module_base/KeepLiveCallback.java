package com.teltemex.module_base;

import com.fanjun.keeplive.config.KeepLiveService;

/**
 * Told by KeepLive when its keep-alive work starts and stops. Nothing extra runs then: the
 * foreground notification is posted by AppInitializer.
 */
public class KeepLiveCallback implements KeepLiveService {

    @Override
    public void onWorking() {
    }

    @Override
    public void onStop() {
    }
}
