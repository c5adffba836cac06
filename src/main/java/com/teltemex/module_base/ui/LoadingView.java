/*
 * Callbacks for showing a loading view and for the start and end of load, refresh and load-more.
 */
package com.teltemex.module_base.ui;

import android.view.View;

/**
 * 加载页面UI接口
 */
public interface LoadingView {

    /**
     * 页面加载
     */
    void showLoading(View attachView);

    void onLoadStart();

    void onLoadEnd();

    void onRefreshStart();

    void onRefreshEnd();

    void onLoadMoreEnd();
}
