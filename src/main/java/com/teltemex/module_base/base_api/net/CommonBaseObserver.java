/*
 * Turns each LiveData emission into ApiCallback calls: a successful ApiResponse goes to onSuccess,
 * a failed one goes to the error callbacks, an optional toast and, for one code, a
 * LoginEvent(false) posted on the default EventBus, and any other value goes to a generic onFail;
 * onFinish follows in every case.
 */
package com.teltemex.module_base.base_api.net;

import com.teltemex.module_base.base_api.res_data.LoginEvent;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.api1.livedata.BaseObserver;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.widget.popwindow.PopWindowToast;

import org.greenrobot.eventbus.EventBus;

public class CommonBaseObserver<T> extends BaseObserver<T> {

    public CommonBaseObserver(ApiCallback<T> callback) {
        super(callback);
    }


    @Override
    public void onChanged(T body) {
        if (body instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) body;
            if (response.isSuccess()) {
                callback.onSuccess(body);
            } else {
                // Failure steps run in a fixed order: onErrorCode, then onFail, then the optional
                // toast, then the event post.
                callback.onErrorCode(response.getErrorCode(),response.getErrorMsg());
                callback.onFail(response.getErrorMsg());
                if (callback.showErrorMsg()) {
                    PopWindowToast.show(response.getErrorMsg());
                }
                // this error code signals that the user has to log in again
                if (response.getErrorCode() == 1001001001){
                    EventBus.getDefault().post(new LoginEvent(false));
                }
            }
        } else {
            // A null body also lands here, since instanceof is false for null.
            callback.onFail("系统繁忙!");
        }
        callback.onFinish();


    }
}
