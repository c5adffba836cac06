/*
 * A single process-wide instance caches Retrofits in a map keyed by base URL. Repeated create
 * calls for the same URL reuse that Retrofit's converter, call adapter and HTTP client, and each
 * call returns a new service proxy. The static httpClient is also used by RxRetrofitClient.
 */
package com.teltemex.module_network.api1.livedata;

import com.teltemex.module_network.HeadInfoManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service interfaces whose methods return LiveData&lt;ApiResponse&lt;T&gt;&gt;: Gson bodies,
 * HeadInfoManager's headers on every request. One Retrofit per base URL.
 */
public class LiveDataRetrofitClient {
    private static final LiveDataRetrofitClient INSTANCE = new LiveDataRetrofitClient();

    /**
     * Read and written only inside the synchronized create, which is why a plain HashMap is
     * enough.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static LiveDataRetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for a new base URL at once do not each build and store a
     * Retrofit.
     */
    public synchronized <S> S create(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * The OkHttp client of both API clients: adds the session token, user agent, location and
     * channel that HeadInfoManager holds.
     */
    public static OkHttpClient httpClient() {
        // Each call builds a new OkHttpClient with its own connection pool. The per-URL caches
        // keep this to one client per base URL in each of the two client classes.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The values are read on every request, so a token saved later takes
                        // effect on the next call without rebuilding the client.
                        HeadInfoManager head = HeadInfoManager.getInstance();
                        Request request = chain.request().newBuilder()
                                .header("Authorization", head.getAuthorization())
                                .header("User-Agent", head.getUserAgent())
                                .header("Latitude", head.getSavedLatitude())
                                .header("Longitude", head.getSavedLongitude())
                                .header("Channel", head.getChannel())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
