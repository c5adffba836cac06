/*
 * create is synchronized and returns a new service proxy on each call. RxJava2CallAdapterFactory
 * makes service methods return Observables, which NetHelperObserver can consume.
 */
package com.teltemex.module_network.api2;

import com.teltemex.module_network.api1.livedata.LiveDataRetrofitClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service interfaces whose methods return RxJava Observables; same headers and Gson
 * bodies as LiveDataRetrofitClient. One Retrofit per base URL.
 */
public class RxRetrofitClient {
    private static final RxRetrofitClient INSTANCE = new RxRetrofitClient();

    /**
     * Kept apart from LiveDataRetrofitClient's map, so one base URL can have a Retrofit in each.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RxRetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized for the same check-then-put on the map.
     */
    public synchronized <S> S create(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(LiveDataRetrofitClient.httpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
