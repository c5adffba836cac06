/*
 * Declares Retrofit POST endpoints for signing in by SMS code, one-key login, password, WeChat or
 * QQ, and for sending an SMS code. Each method takes a RequestBody that the caller builds and
 * yields LiveData of an ApiResponse, which needs a LiveData call adapter on the Retrofit instance.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path.
     */
    @POST("auth/login_by_sms")
    LiveData<ApiResponse<LoginBean>> loginBySms(@Body RequestBody params);


    @POST("auth/onekey-login")
    public LiveData<ApiResponse<LoginBean>> loginByOneKey(@Body RequestBody params);


    //密码登录
    @POST("auth/login/password")
    public LiveData<ApiResponse<LoginBean>> loginByPassword(@Body RequestBody params);


    @POST("auth/login/wechat")
    public LiveData<ApiResponse<LoginBean>> loginByWechat(@Body RequestBody params);

    @POST("auth/login/qq")
    public LiveData<ApiResponse<LoginBean>> loginByQq(@Body RequestBody params);


    @POST("auth/send-sms-code")
    public LiveData<ApiResponse<Boolean>> sendSmsCode(@Body RequestBody params);
}
