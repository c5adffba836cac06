/*
 * Covers voice-room traffic over Retrofit POST: creating, opening, joining and leaving rooms,
 * seats and mic, red packets in rooms and in IM chats, room PK, games, lottery, a sugar activity,
 * music, blocks, likes, user lists and a call check. Every method returns
 * LiveData<ApiResponse<T>>, so the Retrofit instance needs a LiveData call adapter. Every method
 * except checkRoom takes its parameters in a RequestBody that the caller builds. Commands mostly
 * answer with a Boolean, while the join, open, seat, mic and detail calls answer with a RoomInfo.
 */
package com.teltemex.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.BlackListItemBean;
import com.teltemex.module_base.base_api.res_data.CharmValueListItem;
import com.teltemex.module_base.base_api.res_data.CheckRoomBean;
import com.teltemex.module_base.base_api.res_data.ConversationRecommandUser;
import com.teltemex.module_base.base_api.res_data.CreateRoomBean;
import com.teltemex.module_base.base_api.res_data.GameItemBean;
import com.teltemex.module_base.base_api.res_data.GameTokenBean;
import com.teltemex.module_base.base_api.res_data.GetLotteryAccountBean;
import com.teltemex.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.teltemex.module_base.base_api.res_data.LotteryDrawBean;
import com.teltemex.module_base.base_api.res_data.LotteryJetPotBean;
import com.teltemex.module_base.base_api.res_data.LotteryRankBean;
import com.teltemex.module_base.base_api.res_data.MusicBean;
import com.teltemex.module_base.base_api.res_data.RedPackDetailBean;
import com.teltemex.module_base.base_api.res_data.RedPackRevDetailBean;
import com.teltemex.module_base.base_api.res_data.RoomExRedPackDetailBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_api.res_data.RoomSettingInfo;
import com.teltemex.module_base.base_api.res_data.RoomTabBean;
import com.teltemex.module_base.base_api.res_data.RoomUserListBean;
import com.teltemex.module_base.base_api.res_data.RoomUserStatus;
import com.teltemex.module_base.base_api.res_data.RtcTokenBean;
import com.teltemex.module_base.base_api.res_data.SugarInfoBean;
import com.teltemex.module_base.base_api.res_data.SugarInfoRecordBean;
import com.teltemex.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoomApi {

    @POST("room/setting-info")
    LiveData<ApiResponse<RoomSettingInfo>> getRoomSettingInfo(@Body RequestBody body);


    @POST("room/user-status")
    LiveData<ApiResponse<RoomUserStatus>> getRoomUserStatus(@Body RequestBody body);

    @POST("room/send-package")
    LiveData<ApiResponse<Boolean>> sendRoomPackage(@Body RequestBody body);

    /**
     * Sits beside sendRoomPackage under a /v2 path, and the two share the same body and Boolean
     * result types.
     */
    @POST("room/send-package/v2")
    LiveData<ApiResponse<Boolean>> sendRoomPackageV2(@Body RequestBody body);


    /**
     * IM red packets mirror the room ones below with send, detail and open calls, and opening
     * returns an AccountInfoBean rather than a Boolean.
     */
    @POST("im/send-package")
    LiveData<ApiResponse<Boolean>> sendImPackage(@Body RequestBody body);

    @POST("im/red-package/detail")
    LiveData<ApiResponse<RedPackDetailBean>> getImRedPackDetail(@Body RequestBody body);

    @POST("im/open-package")
    LiveData<ApiResponse<AccountInfoBean>> openImPackage(@Body RequestBody body);


    /**
     * Shares RedPackDetailBean with the IM variant, so one detail model fits both.
     */
    @POST("room/red-package/detail")
    LiveData<ApiResponse<RedPackDetailBean>> getRoomRedPackDetail(@Body RequestBody body);

    @POST("room/open-package")
    LiveData<ApiResponse<AccountInfoBean>> openRoomPackage(@Body RequestBody body);

    /**
     * Lists who opened a room red packet; the IM packets have no matching list endpoint in this
     * interface.
     */
    @POST("room/red-package/open-list")
    LiveData<ApiResponse<List<RedPackRevDetailBean>>> getRoomRedPackOpenList(@Body RequestBody body);

    /**
     * The general and personal tab lists share RoomTabBean items and differ only in path.
     */
    @POST("room/tab-list")
    public LiveData<ApiResponse<List<RoomTabBean>>> getRoomTabList(@Body RequestBody body);

    @POST("room/tab-list/my")
    public LiveData<ApiResponse<List<RoomTabBean>>> getMyRoomTabList(@Body RequestBody body);

    @POST("room/search")
    public LiveData<ApiResponse<List<RoomItemInfo>>> searchRooms(@Body RequestBody body);

    @POST("room/block-op")
    public LiveData<ApiResponse<Boolean>> operateRoomBlock(@Body RequestBody body);

    //踢人拉黑用户列表
    @POST("room/block-list")
    public LiveData<ApiResponse<List<BlackListItemBean>>> getRoomBlockList(@Body RequestBody body);

    //清理房间消息
    @POST("room/clear-msg")
    public LiveData<ApiResponse<Boolean>> clearRoomMessages(@Body RequestBody body);


    //单次房间信息
    @POST("room/detail")
    public LiveData<ApiResponse<RoomInfo>> getRoomDetail(@Body RequestBody body);

    @POST("room/dating-op")
    public LiveData<ApiResponse<Boolean>> operateDating(@Body RequestBody body);


    @POST("game/login")
    public LiveData<ApiResponse<GameTokenBean>> loginGame(@Body RequestBody params);

    @POST("game/list")
    public LiveData<ApiResponse<List<GameItemBean>>> getGameList(@Body RequestBody params);

    @POST("room/game-op")
    public LiveData<ApiResponse<Boolean>> operateRoomGame(@Body RequestBody params);

    /**
     * The sugar activity has info, join and record calls; join returns only a Boolean, and the
     * activity state arrives as a SugarInfoBean from getSugarInfo.
     */
    @POST("activity/sugar/info")
    LiveData<ApiResponse<SugarInfoBean>> getSugarInfo(@Body RequestBody params);

    @POST("activity/sugar/join")
    LiveData<ApiResponse<Boolean>> joinSugar(@Body RequestBody params);

    @POST("activity/sugar/record")
    LiveData<ApiResponse<List<SugarInfoRecordBean>>> getSugarRecords(@Body RequestBody params);


    /**
     * Answers with one RoomInfo, the same type that joinRoom returns.
     */
    @POST("room/random-join")
    LiveData<ApiResponse<RoomInfo>> joinRandomRoom(@Body RequestBody body);


    /**
     * The PK calls (init, close, start and end) each answer with only a Boolean. The close path
     * starts with a slash, so Retrofit resolves it from the host root and drops any path of the
     * base URL.
     */
    @POST("room/pk/init")
    LiveData<ApiResponse<Boolean>> initRoomPk(@Body RequestBody body);

    @POST("room/check")
    LiveData<ApiResponse<CheckRoomBean>> checkRoom();

    @POST("room/personal-list")
    LiveData<ApiResponse<List<ConversationRecommandUser>>> getPersonalRoomList(@Body RequestBody body);

    //房间PK 房间PK关闭
    @POST("/room/pk/close")
    LiveData<ApiResponse<Boolean>> closeRoomPk(@Body RequestBody body);

    //房间PK结束
    @POST("room/pk/end")
    LiveData<ApiResponse<Boolean>> endRoomPk(@Body RequestBody body);

    //房间PK 房间PK开始
    @POST("room/pk/start")
    LiveData<ApiResponse<Boolean>> startRoomPk(@Body RequestBody body);

    @POST("room/seat-charm-value-detail")
    LiveData<ApiResponse<List<CharmValueListItem>>> getSeatCharmValueDetail(@Body RequestBody body);

    @POST("room/recommend-list")
    LiveData<ApiResponse<List<RoomItemInfo>>> getRecommendRooms(@Body RequestBody body);

    @POST("room/list")
    LiveData<ApiResponse<List<RoomItemInfo>>> getRoomList(@Body RequestBody body);

    /**
     * Create and update both reply with CreateRoomBean.
     */
    @POST("room/create")
    LiveData<ApiResponse<CreateRoomBean>> createRoom(@Body RequestBody body);

    @POST("room/update")
    LiveData<ApiResponse<CreateRoomBean>> updateRoom(@Body RequestBody body);

    @POST("room/open")
    LiveData<ApiResponse<RoomInfo>> openRoom(@Body RequestBody body);

    /**
     * The parameter name sessionId does not limit what is sent: Retrofit writes the whole
     * RequestBody as the POST body, as it does for the three calls below.
     */
    @POST("room/join")
    LiveData<ApiResponse<RoomInfo>> joinRoom(@Body RequestBody sessionId);

    @POST("room/up-seat")
    LiveData<ApiResponse<RoomInfo>> upSeat(@Body RequestBody sessionId);

    @POST("room/down-seat")
    LiveData<ApiResponse<RoomInfo>> downSeat(@Body RequestBody sessionId);

    /**
     * Posts to the same room/leave path as RxUserApi.leaveRoom, which returns an Observable
     * instead.
     */
    @POST("room/leave")
    LiveData<ApiResponse<Boolean>> leaveRoomApi(@Body RequestBody sessionId);


    @POST("room/mic")
    LiveData<ApiResponse<RoomInfo>> operateRoomMic(@Body RequestBody body);


    /**
     * The path ends in account2, and buyLottery returns the same GetLotteryAccountBean, so a
     * purchase reply has the account shape.
     */
    @POST("lottery/account2")
    LiveData<ApiResponse<GetLotteryAccountBean>> getLotteryAccount(@Body RequestBody body);

    @POST("lottery/draw")
    LiveData<ApiResponse<List<LotteryDrawBean>>> drawLottery(@Body RequestBody body);

    @POST("lottery/buy")
    LiveData<ApiResponse<GetLotteryAccountBean>> buyLottery(@Body RequestBody body);

    @POST("lottery/award-record")
    LiveData<ApiResponse<List<LotteryAwardRecordBean>>> getLotteryAwardRecords(@Body RequestBody body);

    @POST("lottery/rank")
    LiveData<ApiResponse<LotteryRankBean>> getLotteryRank(@Body RequestBody body);


    @POST("lottery/rate")
    LiveData<ApiResponse<List<LotteryJetPotBean>>> getLotteryRates(@Body RequestBody body);

    @POST("room/music")
    LiveData<ApiResponse<MusicBean>> getRoomMusic(@Body RequestBody body);

    @POST("room/clear/charm")
    LiveData<ApiResponse<Boolean>> clearRoomCharm(@Body RequestBody body);
    /**
     * The operate, operate-seat and operate-user paths each return only a Boolean; the action
     * taken depends on the body the caller builds.
     */
    @POST("room/operate")
    LiveData<ApiResponse<Boolean>>operateRoom(@Body RequestBody body);

    @POST("room/operate-seat")
    LiveData<ApiResponse<Boolean>>operateRoomSeat(@Body RequestBody body);

    @POST("room/operate-user")
    LiveData<ApiResponse<Boolean>> operateRoomUser(@Body RequestBody body);
    @POST("room/set-count-down")
    LiveData<ApiResponse<Boolean>>setRoomCountDown(@Body RequestBody body);
    //惊喜红包
    @POST("room/exist-package")
    LiveData<ApiResponse<RoomExRedPackDetailBean>>getRoomExistPackage(@Body RequestBody body);

    /**
     * Returns the room's users as RoomUserListBean items, whereas getRoomUserStatus returns a
     * single status bean.
     */
    @POST("room/user-list")
    LiveData<ApiResponse<List<RoomUserListBean>>>getRoomUserList(@Body RequestBody body);

    @POST("room/like")
    LiveData<ApiResponse<Boolean>>likeRoom(@Body RequestBody body);

    /**
     * Uses the same im/call-check path as RxUserApi.checkCall; both return RtcTokenBean, wrapped
     * here in LiveData.
     */
    @POST("im/call-check")
    LiveData<ApiResponse<RtcTokenBean>>getCallCheck(@Body RequestBody body);
}
