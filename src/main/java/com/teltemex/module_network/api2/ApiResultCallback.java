package com.teltemex.module_network.api2;

/**
 * Result hooks of one RxJava request (see NetHelperObserver).
 */
public interface ApiResultCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
