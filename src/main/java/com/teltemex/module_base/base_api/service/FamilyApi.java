/*
 * Covers the family lifecycle over Retrofit POST calls: create, update and dismiss a family, look
 * up the caller's family and its detail, apply and handle applications, list and manage members,
 * list rooms, rank and search. Mutations answer with ApiResponse<Boolean> and reads wrap beans or
 * lists. Each request's parameters travel only in the RequestBody the caller builds, so the
 * callers fix which fields each request carries.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.FamilyApplyListBean;
import com.teltemex.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_base.base_api.res_data.FamilyRankBean;
import com.teltemex.module_base.base_api.res_data.FamilyRoomBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FamilyApi {

    @POST("family/create")
    LiveData<ApiResponse<Boolean>> createFamily(@Body RequestBody body);

    @POST("family/update")
    LiveData<ApiResponse<Boolean>> updateFamily(@Body RequestBody body);

    //家族ID
    @POST("family/my")
    LiveData<ApiResponse<FamilyIdBean>> getMyFamily(@Body RequestBody body);

    //家族中心房
    @POST("family/detail")
    LiveData<ApiResponse<FamilyCenterInfoBean>> getFamilyDetail(@Body RequestBody body);

    @POST("family/apply")
    LiveData<ApiResponse<Boolean>> applyToFamily(@Body RequestBody body);

    @POST("family/rank")
    LiveData<ApiResponse<List<FamilyRankBean>>> getFamilyRank(@Body RequestBody body);

    @POST("family/apply/list")
    LiveData<ApiResponse<List<FamilyApplyListBean>>> getApplyList(@Body RequestBody body);

    /**
     * Acts on entries obtained from getApplyList, but it returns only a Boolean, so the reply
     * carries no updated application list.
     */
    @POST("family/apply/deal")
    LiveData<ApiResponse<Boolean>> dealApply(@Body RequestBody body);

    @POST("family/dismiss")
    LiveData<ApiResponse<Boolean>> dismissFamily(@Body RequestBody body);


    @POST("family/room")
    LiveData<ApiResponse<List<FamilyRoomBean>>> getFamilyRooms(@Body RequestBody body);

    @POST("family/member")
    public LiveData<ApiResponse<List<FamilyMemberBean>>> getFamilyMembers(@Body RequestBody body);

    /**
     * All member operations share one path and reply with a Boolean, while getFamilyMembers is a
     * separate request for the list itself.
     */
    @POST("family/member/op")
    public LiveData<ApiResponse<Boolean>> operateMember(@Body RequestBody body);

    /**
     * Reuses FamilyRankBean as its item type, so search results and rank entries share one shape.
     */
    @POST("family/search")
    public LiveData<ApiResponse<List<FamilyRankBean>>> searchFamily(@Body RequestBody body);

}
