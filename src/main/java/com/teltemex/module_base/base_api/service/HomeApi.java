/*
 * Home-screen requests over Retrofit POST: user and game-user lists, the home room and room chat,
 * the headline and chat info, and an app-open report. Withdrawal config and coin withdrawal under
 * the pay/ prefix also live here. Each takes a RequestBody that the caller builds and returns
 * LiveData of an ApiResponse.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.ExchangeConfigBean;
import com.teltemex.module_base.base_api.res_data.HomeUserBannerBean;
import com.teltemex.module_base.base_api.res_data.HomeUserBean;
import com.teltemex.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.teltemex.module_base.base_api.res_data.gift.MakeFdChatInfoBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {
    @POST("user/home-list")
    LiveData<ApiResponse<List<HomeUserBean>>> getHomeUsers(@Body RequestBody body);

    /**
     * Despite the get prefix, it yields only a Boolean, not room data.
     */
    @POST("home/room")
    LiveData<ApiResponse<Boolean>> getHomeRoom(@Body RequestBody body);

    //app开启
    @POST("home/open-app")
    LiveData<ApiResponse<Boolean>> openHomeApp(@Body RequestBody body);

    @POST("home/play-game-user")
    LiveData<ApiResponse<List<HomeUserBannerBean>>> getGameUsers(@Body RequestBody body);

    @POST("home/room-chat")
    LiveData<ApiResponse<Boolean>> sendRoomChat(@Body RequestBody body);

    @POST("home/chat-room/headline")
    LiveData<ApiResponse<MakeFriendHomeHeadlineBean>> getHomeHeadline(@Body RequestBody body);

    @POST("home/chat-info")
    LiveData<ApiResponse<MakeFdChatInfoBean>> getChatInfo(@Body RequestBody body);

    /**
     * Both pay/withdraw endpoints sit here and not in PayApi, and withdrawCoin reports its outcome
     * only as a Boolean.
     */
    @POST("pay/withdraw/config")
    LiveData<ApiResponse<ExchangeConfigBean>> getWithdrawConfig(@Body RequestBody body);

    @POST("pay/withdraw/coin")
    LiveData<ApiResponse<Boolean>> withdrawCoin(@Body RequestBody body);
}
