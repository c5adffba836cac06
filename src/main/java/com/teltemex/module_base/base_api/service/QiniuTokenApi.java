/*
 * Fetches a Qiniu upload token with one Retrofit POST, returning LiveData of an ApiResponse that
 * wraps QiNiuTokenBean.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.QiNiuTokenBean;
import com.teltemex.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QiniuTokenApi {
    @POST("token/qiniu")
    LiveData<ApiResponse<QiNiuTokenBean>> getQiniuToken(@Body RequestBody body);
}
