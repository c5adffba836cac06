/*
 * Callbacks for switching among empty, error and content states, and for refresh and load-more
 * requests.
 */
package com.teltemex.module_base.ui;

public interface PageStateListener {
    void onEmpty();
    void onError();
    void onContent();

    void onRefresh();
    void onLoadMore();
}
