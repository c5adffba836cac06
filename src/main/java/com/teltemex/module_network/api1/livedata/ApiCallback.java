package com.teltemex.module_network.api1.livedata;

/**
 * Result hooks of one request; CommonBaseObserver calls them. Only onSuccess must be written.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public void onFail(String msg) {
    }

    public void onErrorCode(int code, String msg) {
    }

    public void onFinish() {
    }

    /**
     * Whether a failed response's message is shown as a toast.
     */
    public boolean showErrorMsg() {
        return true;
    }
}
