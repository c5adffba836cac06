/*
 * Ranking requests over Retrofit POST: getRankList returns a single RankBean and getFamousPeoples
 * returns a list, both wrapped in ApiResponse inside LiveData.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.FamousPeoplesBean;
import com.teltemex.module_base.base_api.res_data.RankBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RankApi {

    @POST("rank/list")
    LiveData<ApiResponse<RankBean>> getRankList(@Body RequestBody body);

    @POST("rank/famous")
    public LiveData<ApiResponse<List<FamousPeoplesBean>>> getFamousPeoples(@Body RequestBody body);
}
