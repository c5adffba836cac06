/*
 * Declares the main user, auth, gift-wall, IM and account endpoints as a Retrofit interface. Every
 * method sends a caller-built okhttp RequestBody by POST to a relative path. Retrofit resolves
 * that path against the base URL of the client that creates the service, and each method returns a
 * LiveData of ApiResponse wrapping the typed result. Retrofit has no built-in LiveData return
 * type, so these methods work only through a client that registers a matching call adapter. An
 * observer such as CommonBaseObserver can then route success and error responses.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.BlackListItemBean;
import com.teltemex.module_base.base_api.res_data.CallPayInfo;
import com.teltemex.module_base.base_api.res_data.ChatUpBean;
import com.teltemex.module_base.base_api.res_data.CheckCallPreBean;
import com.teltemex.module_base.base_api.res_data.CpUserInfoBean;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_base.base_api.res_data.GiftHistroyBean;
import com.teltemex.module_base.base_api.res_data.GiftWallDescBean;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_api.res_data.MobileInfoBean;
import com.teltemex.module_base.base_api.res_data.PriceSettingBean;
import com.teltemex.module_base.base_api.res_data.PwdInfoBean;
import com.teltemex.module_base.base_api.res_data.SystemMsgBean;
import com.teltemex.module_base.base_api.res_data.TeenAgerInfoBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserInfoExt;
import com.teltemex.module_base.base_api.res_data.UserRealationBean;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_api.res_data.UserStatusInfoBean;
import com.teltemex.module_base.base_api.res_data.UserSwitchSettingInfoBean;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainApi {

    /**
     * Photo upload and photo set are separate endpoints, and both report only a Boolean result.
     */
    @POST("user/upload-photo")
    LiveData<ApiResponse<Boolean>> uploadPhoto(@Body RequestBody body);


    @POST("user/set-photo")
    LiveData<ApiResponse<Boolean>> setPhoto(@Body RequestBody body);


    /**
     * The block list call reads a list; opBlock below changes it and returns only a Boolean.
     */
    @POST("user/block-list")
    LiveData<ApiResponse<List<BlackListItemBean>>> getBlockList(@Body RequestBody body);

    @POST("user/op-block")
    LiveData<ApiResponse<Boolean>> opBlock(@Body RequestBody body);

    /**
     * The v1 and v2 wall paths parse into the same List<GiftWallItemBean>, so switching between
     * them needs no parsing change.
     */
    @POST("gift/wall-gift")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getWallGift(@Body RequestBody body);

    @POST("gift/wall-gift/v2")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getWallGiftV2(@Body RequestBody body);

    @POST("user/search")
    LiveData<ApiResponse<List<UserInfo>>> searchUsers(@Body RequestBody body);

    /**
     * These auth/ paths live in MainApi, not AuthApi; ApiProvider serves both from the same base
     * URL.
     */
    @POST("auth/bind-password")
    LiveData<ApiResponse<Boolean>> bindPassword(@Body RequestBody body);

    @POST("auth/password-info")
    LiveData<ApiResponse<PwdInfoBean>> getPasswordInfo(@Body RequestBody body);

    @POST("auth/mobile-info")
    LiveData<ApiResponse<MobileInfoBean>> getMobileInfo(@Body RequestBody body);

    @POST("auth/bind-mobile")
    LiveData<ApiResponse<Boolean>> bindMobile(@Body RequestBody body);

    @POST("auth/change-mobile-verify")
    LiveData<ApiResponse<Boolean>> changeMobileVerify(@Body RequestBody body);

    @POST("user/cp")
    LiveData<ApiResponse<CpUserInfoBean>> getCpUserInfo(@Body RequestBody body);


    @POST("user/ext")
    LiveData<ApiResponse<UserInfoExt>> getUserInfoExt(@Body RequestBody body);

    @POST("user/visit-list")
    LiveData<ApiResponse<List<VisitorItemBean>>> getVisitList(@Body RequestBody body);

    @POST("gift/wall-gift/desc")
    LiveData<ApiResponse<GiftWallDescBean>> getGiftWallDesc(@Body RequestBody body);

    @POST("im/system-notify-list")
    LiveData<ApiResponse<List<SystemMsgBean>>> getSystemNotifyList(@Body RequestBody body);

    @POST("user/update")
    LiveData<ApiResponse<Boolean>> updateUser(@Body RequestBody body);

    @POST("user/info")
    LiveData<ApiResponse<UserInfo>> getUserInfo(@Body RequestBody body);

    @POST("gift/records")
    LiveData<ApiResponse<List<GiftHistroyBean>>> getGiftRecords(@Body RequestBody body);

    @POST("account/info")
    LiveData<ApiResponse<AccountInfoBean>> getAccountInfo(@Body RequestBody body);

    @POST("teenager/info")
    LiveData<ApiResponse<TeenAgerInfoBean>> getTeenagerInfo(@Body RequestBody body);

    @POST("teenager/operate")
    LiveData<ApiResponse<Boolean>> operateTeenager(@Body RequestBody body);

    /**
     * Random nickname and random avatar both parse into a whole UserInfo rather than a bare
     * string.
     */
    @POST("user/random-nickname")
    LiveData<ApiResponse<UserInfo>> getRandomNickname(@Body RequestBody body);

    @POST("user/random-avatar")
    LiveData<ApiResponse<UserInfo>> getRandomAvatar(@Body RequestBody body);

    @POST("user/relation")
    LiveData<ApiResponse<UserRealationBean>> getUserRelation(@Body RequestBody body);

    @POST("auth/idcard")
    LiveData<ApiResponse<Boolean>> verifyIdCard(@Body RequestBody body);

    /**
     * With CommonBaseObserver, the Boolean here reaches onSuccess only after the wrapper's
     * isSuccess check passes.
     */
    @POST("user/destroy")
    LiveData<ApiResponse<Boolean>> destroyUser(@Body RequestBody body);


    @POST("user/like")
    LiveData<ApiResponse<Boolean>> likeUser(@Body RequestBody body);

    @POST("user/chat-match")
    LiveData<ApiResponse<UserInfo>> getChatMatch(@Body RequestBody body);

    /**
     * user/price-info and im/call-price-info share the PriceSettingBean type, and
     * user/price-setting below is the matching write.
     */
    @POST("user/price-info")
    LiveData<ApiResponse<PriceSettingBean>> getPriceInfo(@Body RequestBody body);

    @POST("im/call-price-info")
    LiveData<ApiResponse<PriceSettingBean>> getCallPriceInfo(@Body RequestBody body);

    /**
     * Parses into CheckCallPreBean, whose canCall flag and msg text carry the pre-call verdict.
     */
    @POST("im/call-pre-check")
    LiveData<ApiResponse<CheckCallPreBean>> checkCallPre(@Body RequestBody body);

    @POST("user/price-setting")
    LiveData<ApiResponse<Boolean>> setPriceSetting(@Body RequestBody body);

    /**
     * Parses into ChatUpBean, which carries only a giftIcon string.
     */
    @POST("im/chat-up")
    LiveData<ApiResponse<ChatUpBean>> getChatUp(@Body RequestBody body);

    @POST("award/receive")
    LiveData<ApiResponse<Boolean>> receiveAward(@Body RequestBody body);

    @POST("user/friend-list")
    LiveData<ApiResponse<List<FriendUserBean>>> getFriendList(@Body RequestBody body);

    /**
     * Parses into CallPayInfo: three display strings plus the payUser flag.
     */
    @POST("im/call-pay-info")
    LiveData<ApiResponse<CallPayInfo>> getCallPayInfo(@Body RequestBody body);

    @POST("user/status")
    LiveData<ApiResponse<UserStatus>> getUserStatus(@Body RequestBody body);

    /**
     * Two different paths, auth/idcard-info and user/relation/intimate, both parse into
     * UserStatusInfoBean.
     */
    @POST("auth/idcard-info")
    LiveData<ApiResponse<UserStatusInfoBean>> getIdCardInfo(@Body RequestBody body);

    @POST("user/relation/intimate")
    LiveData<ApiResponse<UserStatusInfoBean>> getIntimateRelation(@Body RequestBody body);


    /**
     * Read and write pair for switch settings: the info call returns UserSwitchSettingInfoBean,
     * and the setting call returns only a Boolean.
     */
    @POST("user/switch-setting-info")
    LiveData<ApiResponse<UserSwitchSettingInfoBean>> getSwitchSettingInfo(@Body RequestBody body);

    @POST("user/switch-setting")
    LiveData<ApiResponse<Boolean>> setSwitchSetting(@Body RequestBody body);


}
