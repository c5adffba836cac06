package com.teltemex.module_network.api1.livedata;

import androidx.lifecycle.Observer;

/**
 * A LiveData observer that hands each emitted response to an ApiCallback.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected ApiCallback<T> callback;

    public BaseObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }
}
