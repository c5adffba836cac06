package com.teltemex.module_base.base_api.service;

import com.teltemex.module_base.base_api.res_data.ChatUpBean;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_api.res_data.RtcTokenBean;
import com.teltemex.module_network.bean.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Returns Observable instead of LiveData, so the Retrofit instance needs a call adapter for Observable. call-check
 * and room/leave are the same endpoints as RoomApi.getCallCheck and leaveRoomApi.
 */
public interface RxUserApi {

    //电话检测
    @POST("im/call-check")
    Observable<ApiResponse<RtcTokenBean>> checkCall(@Body RequestBody params);


    /**
     * These three logins hit the same paths as AuthApi and return the same LoginBean.
     */
    @POST("auth/onekey-login")
    Observable<ApiResponse<LoginBean>> loginByOneKeyRx(@Body RequestBody params);


    @POST("auth/login/wechat")
    Observable<ApiResponse<LoginBean>> loginByWechatRx(@Body RequestBody params);

    @POST("auth/login/qq")
    Observable<ApiResponse<LoginBean>> loginByQqRx(@Body RequestBody params);

    @POST("room/leave")
    Observable<ApiResponse<Boolean>> leaveRoom(@Body RequestBody params);

    @POST("im/chat-up")
    Observable<ApiResponse<ChatUpBean>> chatUp(@Body RequestBody params);

    @POST("user/update")
    Observable<ApiResponse<Boolean>> updateUser(@Body RequestBody params);
}
