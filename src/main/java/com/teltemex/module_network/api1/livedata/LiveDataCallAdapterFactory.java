/*
 * Retrofit calls get for each service method's return type. Only a parameterised LiveData is
 * accepted, and its type argument becomes the type the Gson converter parses. adapt wraps each
 * Call in a LiveData that enqueues the call and posts either the body or null.
 */
package com.teltemex.module_network.api1.livedata;

import androidx.lifecycle.LiveData;

import com.teltemex.module_network.util.NetLogger;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return LiveData: the call is sent once, when the LiveData is first
 * observed, and the LiveData then holds the parsed body. A failed call (no connection, or an HTTP
 * error with no envelope) holds null, which CommonBaseObserver reports through onFail.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            // Returning null lets Retrofit try its other call adapter factories; a raw LiveData
            // with no type argument also ends up here.
            return null;
        }
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, so Gson parses the whole
        // envelope.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, LiveData<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<Object> adapt(final Call<Object> call) {
                return new LiveData<Object>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // onActive runs each time the number of active observers goes from zero to
                        // one. The flag makes only the first run enqueue, since a Retrofit Call
                        // can be executed once.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                // postValue can be called from any thread. body() is null for a
                                // non-2xx response, so an HTTP error also posts null.
                                postValue(response.body());
                            }

                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                NetLogger.log("request failed: " + call.request().url() + " " + t);
                                postValue(null);
                            }
                        });
                    }
                };
            }
        };
    }
}
