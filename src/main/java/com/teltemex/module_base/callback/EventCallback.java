/*
 * Four hooks report a task's success, error message, completion or cancellation.
 */
package com.teltemex.module_base.callback;

public interface EventCallback {
    void onSuccess();
    void onError(String error);
    void onComplete();
    void onCancel();
}
