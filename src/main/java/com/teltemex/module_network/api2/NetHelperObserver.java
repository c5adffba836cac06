package com.teltemex.module_network.api2;

import com.teltemex.module_network.bean.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands an RxJava request's response to an ApiResultCallback: a successful ApiResponse goes to
 * onSuccess, a failed one to onFail with its message, an error to onFail.
 */
public class NetHelperObserver<T> implements Observer<T> {
    private final ApiResultCallback<T> callback;

    public NetHelperObserver(ApiResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ApiResponse && !((ApiResponse) t).isSuccess()) {
            callback.onFail(((ApiResponse) t).getErrorMsg());
        } else {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onFail("系统繁忙!");
    }

    @Override
    public void onComplete() {
    }
}
