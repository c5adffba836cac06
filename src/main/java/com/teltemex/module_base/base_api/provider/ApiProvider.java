/*
 * Hands out Retrofit service proxies for the app's API interfaces, all built against the same
 * ApiConfig.BASE_URL. Eleven accessors go through the LiveDataRetrofitClient singleton, and
 * rxUserApi alone goes through RxRetrofitClient. Nothing is cached in this class: each accessor
 * calls create again on every call, so any reuse of service objects is up to the client's create
 * method.
 */
package com.teltemex.module_base.base_api.provider;

import com.teltemex.module_base.base_api.service.AuthApi;
import com.teltemex.module_base.base_api.service.ConfigApi;
import com.teltemex.module_base.base_api.service.FamilyApi;
import com.teltemex.module_base.base_api.service.FeedApi;
import com.teltemex.module_base.base_api.service.GiftApi;
import com.teltemex.module_base.base_api.service.HomeApi;
import com.teltemex.module_base.base_api.service.MainApi;
import com.teltemex.module_base.base_api.service.PayApi;
import com.teltemex.module_base.base_api.service.QiniuTokenApi;
import com.teltemex.module_base.base_api.service.RankApi;
import com.teltemex.module_base.base_api.service.RoomApi;
import com.teltemex.module_base.base_api.service.RxUserApi;
import com.teltemex.module_network.api1.livedata.LiveDataRetrofitClient;
import com.teltemex.module_network.api2.RxRetrofitClient;
import com.teltemex.module_network.config.ApiConfig;

public class ApiProvider {
    /**
     * Static accessors need no ApiProvider instance, and call sites may keep the returned proxy or
     * fetch it again, since nothing here stores it.
     */
    public static AuthApi authApi (){
       return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,AuthApi.class);
    }

    public static MainApi mainApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,MainApi.class);
    }

    public static FamilyApi familyApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,FamilyApi.class);
    }

    public static RoomApi roomApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,RoomApi.class);
    }
    public static QiniuTokenApi qiniuTokenApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,QiniuTokenApi.class);
    }

    public static GiftApi giftApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,GiftApi.class);
    }
    public static RankApi rankApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,RankApi.class);
    }
    public static ConfigApi configApi(){
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,ConfigApi.class);
    }
    public static HomeApi homeApi(){
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,HomeApi.class);
    }

    public static PayApi payApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,PayApi.class);
    }

    public static FeedApi feedApi() {
        return LiveDataRetrofitClient.getInstance().create(ApiConfig.BASE_URL,FeedApi.class);
    }

    /**
     * The only accessor built on RxRetrofitClient, so RxUserApi is served by a different client
     * from the other services here, though it uses the same base URL.
     */
    public static RxUserApi rxUserApi() {
        return RxRetrofitClient.getInstance().create(ApiConfig.BASE_URL,RxUserApi.class);
    }
}
