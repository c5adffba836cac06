/*
 * Feed posts, their comments and notifications over Retrofit POST: list, detail, publish, delete,
 * like and comment, plus a notification list and count. Feeds come back as FindBean or
 * List<FindBean>, comments as List<CommentBean>, and writes as ApiResponse<Boolean>, all inside
 * LiveData.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.CommentBean;
import com.teltemex.module_base.base_api.res_data.FeedNotifyListBean;
import com.teltemex.module_base.base_api.res_data.FeedNumberBean;
import com.teltemex.module_base.base_api.res_data.FindBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedApi {
    @POST("feed/list")
    LiveData<ApiResponse<List<FindBean>>> getFeedList(@Body RequestBody body);

    @POST("feed/publish")
    LiveData<ApiResponse<Boolean>> publishFeed(@Body RequestBody body);

    @POST("feed/op-like")
    LiveData<ApiResponse<Boolean>> likeFeed(@Body RequestBody body);

    @POST("feed/comment/publish")
    LiveData<ApiResponse<Boolean>> publishComment(@Body RequestBody body);

    @POST("feed/comment/list")
    LiveData<ApiResponse<List<CommentBean>>> getCommentList(@Body RequestBody body);

    @POST("feed/publish/delete")
    LiveData<ApiResponse<Boolean>> deleteFeed(@Body RequestBody body);


    @POST("feed/notify/list")
    LiveData<ApiResponse<List<FeedNotifyListBean>>> getFeedNotifyList(@Body RequestBody body);

    /**
     * Returns the same FindBean type as each getFeedList entry, so one item model serves both the
     * list and the detail.
     */
    @POST("feed/detail")
    LiveData<ApiResponse<FindBean>> getFeedDetail(@Body RequestBody body);


    /**
     * Returns only a FeedNumberBean, which makes it a lighter request than getFeedNotifyList.
     */
    @POST("feed/notify-cnt")
    LiveData<ApiResponse<FeedNumberBean>> getFeedNotifyCount(@Body RequestBody body);

    @POST("feed/comment/delete")
    LiveData<ApiResponse<Boolean>> deleteComment(@Body RequestBody body);
}
