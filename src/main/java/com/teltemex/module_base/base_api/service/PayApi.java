/*
 * Requests payment orders over Retrofit POST. Alipay, WeChat app payment and WeChat mini-program
 * payment each get their own reply bean, and getPayProducts returns the goods list typed as
 * AliPayGoodsBean. These calls only fetch the server's reply and do not complete a payment by
 * themselves.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.AliPayBean;
import com.teltemex.module_base.base_api.res_data.AliPayGoodsBean;
import com.teltemex.module_base.base_api.res_data.WxPayBean;
import com.teltemex.module_base.base_api.res_data.WxXcxPayBean;
import com.teltemex.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {
    @POST("pay/alipay")
    LiveData<ApiResponse<AliPayBean>> payByAlipay(@Body RequestBody params);

    @POST("pay/wx")
    LiveData<ApiResponse<WxPayBean>> payByWechat(@Body RequestBody params);

    @POST("pay/products")
    LiveData<ApiResponse<AliPayGoodsBean>> getPayProducts(@Body RequestBody params);

    //微信小程序支付
    @POST("pay/xcx")
    LiveData<ApiResponse<WxXcxPayBean>> payByWechatMiniProgram(@Body RequestBody params);
}
