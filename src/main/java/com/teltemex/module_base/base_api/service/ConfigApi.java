/*
 * Fetches app configuration: common settings, locations, jobs, banners, a version check, emoji and
 * room backgrounds, plus a user price check under the user/ prefix. Every method POSTs and returns
 * LiveData of an ApiResponse wrapping a bean or a list. Most methods send a RequestBody that the
 * caller builds.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.BannerRes;
import com.teltemex.module_base.base_api.res_data.ConfigBean;
import com.teltemex.module_base.base_api.res_data.ConfigLocationBean;
import com.teltemex.module_base.base_api.res_data.EmojiItemBean;
import com.teltemex.module_base.base_api.res_data.JobsConfigBean;
import com.teltemex.module_base.base_api.res_data.UserPriceCheckBean;
import com.teltemex.module_base.base_api.res_data.VersionBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {
    @POST("config/common")
    public LiveData<ApiResponse<ConfigBean>> fetchCommonConfig(@Body RequestBody params);


    @POST("config/location")
    public LiveData<ApiResponse<List<ConfigLocationBean>>> fetchLocationConfig();


    @POST("config/job")
    LiveData<ApiResponse<List<JobsConfigBean>>> fetchJobConfig();

    @POST("config/banner")
    LiveData<ApiResponse<List<BannerRes>>> fetchBanners(@Body RequestBody body);


    /**
     * Shares this interface although its path sits under user/ rather than config/.
     */
    @POST("user/price-check")
    LiveData<ApiResponse<UserPriceCheckBean>> checkUserPrice(@Body RequestBody body);


    @POST("config/check-version")
    LiveData<ApiResponse<VersionBean>> checkVersion(@Body RequestBody body);


    @POST("config/emoji")
    LiveData<ApiResponse<List<EmojiItemBean>>> fetchEmojiList(@Body RequestBody body);

    //房间背景列表
    @POST("config/room-background")
    LiveData<ApiResponse<List<String>>> fetchRoomBackgrounds(@Body RequestBody body);

}
