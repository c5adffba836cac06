/*
 * Gift requests over Retrofit POST: loading the gift catalogue, sending a gift, sending a whole
 * package to everyone, and reading the love list and box rates. Each takes a RequestBody and
 * returns LiveData<ApiResponse<…>>.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.ExpressItemBean;
import com.teltemex.module_base.base_api.res_data.gift.AllGiftBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_api.res_data.gift.SendGiftBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftApi {
    @POST("gift/list")
    LiveData<ApiResponse<AllGiftBean>> getGiftList(@Body RequestBody body);

    @POST("gift/send")
    LiveData<ApiResponse<SendGiftBean>> sendGift(@Body RequestBody body);

    /**
     * Uses the same SendGiftBean result as sendGift, so one handler can process both replies.
     */
    @POST("gift/package/send-all")
    LiveData<ApiResponse<SendGiftBean>> sendGiftToAll(@Body RequestBody body);

    @POST("gift/love-list")
    LiveData<ApiResponse<List<ExpressItemBean>>> getLoveList(@Body RequestBody body);

    @POST("gift/box/rate")
    LiveData<ApiResponse<List<GiftItemBean>>> getGiftBoxRate(@Body RequestBody body);
}
