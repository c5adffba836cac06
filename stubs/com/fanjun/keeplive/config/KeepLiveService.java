// Stand-in for KeepLive (com.fanjun:keeplive, not served): the app's work that is kept alive.
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    void onWorking();

    void onStop();
}
