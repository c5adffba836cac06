/*
 * Builds a home feed screen from several independent network requests: a banner carousel, a room
 * list, a horizontal strip of recommended users, and a make-friend panel with a head chat and a
 * chat list. initView wires the adapters and click handlers, then starts the banner, room and user
 * requests. The make-friend panel is filled only on pull-to-refresh or when an
 * "EVENT_JOIN_BIG_GROUP" event arrives on LiveDataBus. Each request posts an ApiResponse to an
 * anonymous ApiCallback wrapped in CommonBaseObserver, and its onSuccess hands the data to the
 * matching adapter or views. The five shortcut images share enterRoom, which asks for a random
 * room and joins the returned id through RoomManager.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.BannerRes;
import com.teltemex.module_base.base_api.res_data.HomeUserBannerBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.RoomItemInfo;
import com.teltemex.module_base.base_api.res_data.gift.MakeFdChatInfoBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.activity.FamousPeoplesActivity;
import com.teltemex.module_home.activity.SearchAc;
import com.teltemex.module_home.adapters.HomeRoomAdapter;
import com.teltemex.module_home.adapters.HomeWordAdapter;
import com.teltemex.module_home.adapters.RecommandUserListAdapter;
import com.teltemex.module_home.confession.ExpressRecordActivity;
import com.teltemex.module_home.rank.RankAc;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiaweizi.marquee.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommandContentFg extends BaseFg  {


    /**
     * Attached to recyclerView in initView and refilled by loadRooms, which replaces the whole
     * list on each success.
     */
    private HomeRoomAdapter roomAdapter;
    /**
     * Backs the horizontal recommended-user strip; it exists before loadRecommendUsers can deliver
     * data because initView creates it first.
     */
    private RecommandUserListAdapter userListAdapter;

    /**
     * The view fields below are assigned by RecommandContentFg_ViewBinding from the ids in the
     * inflated layout, and that class sets them back to null on unbind.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ivExpress)
    ImageView ivExpress;
    @BindView(R2.id.ivFamous)
    ImageView ivFamous;
    @BindView(R2.id.rvWord)
    RecyclerView rvWord;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.llMakeFriend)
    LinearLayout llMakeFriend;
    @BindView(R2.id.tvMakeFdTopNickName)
    TextView tvMakeFdTopNickName;
    @BindView(R2.id.tvMakeFdTopContent)
    MarqueeTextView tvMakeFdTopContent;
    @BindView(R2.id.ivMakeFdTopAvatar)
    ImageView ivMakeFdTopAvatar;
    @BindView(R2.id.ivRank)
    ImageView ivRank;
    @BindView(R2.id.ivSearch)
    ImageView ivSearch;
    @BindView(R2.id.ivContentJy)
    ImageView ivContentJy;
    @BindView(R2.id.ivContentFxq)
    ImageView ivContentFxq;
    @BindView(R2.id.ivContentNhwc)
    ImageView ivContentNhwc;
    @BindView(R2.id.ivContentXq)
    ImageView ivContentXq;
    @BindView(R2.id.ivContentdt)
    ImageView ivContentdt;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.rvRecommandUser)
    RecyclerView rvRecommandUser;
    @BindView(R2.id.llRecommandUser)
    LinearLayout llRecommandUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_recommand_content;
    }

    @Override
    protected void initView() {
        super.initView();
        // All three adapters are created before any request starts, because the request callbacks
        // write into them directly.
        wordAdapter = new HomeWordAdapter();
        roomAdapter = new HomeRoomAdapter();
        userListAdapter = new RecommandUserListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(roomAdapter);
        // Load-more stays off because loadRooms always asks for page 1, so pulling down is the
        // only way to reload the list.
        smartRefreshLayout.setEnableLoadMore(false);
        // A pull reloads rooms, the make-friend panel and recommended users, but not banners. The
        // three requests run side by side, and only the room request closes the refresh indicator.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRooms();
                loadMakeFriendInfo();
                loadRecommendUsers();
            }
        });

        // Recommended users scroll horizontally and are not reversed, unlike the vertical room and
        // chat lists.
        rvRecommandUser.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvRecommandUser.setAdapter(userListAdapter);

        rvWord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWord.setAdapter(wordAdapter);

        ivRank.setOnClickListener(this::onRankClick);

        ivSearch.setOnClickListener(this::onSearchClick);

        // Each click handler reports the view to Tracker first and then navigates or sends its
        // request.
        ivExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                ExpressRecordActivity.start(getContext());
            }
        });

        ivFamous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                FamousPeoplesActivity.start(getContext());
            }
        });

        // The five content shortcuts differ only in their enterRoom arguments. All pass an empty
        // gameId, and only ivContentFxq passes -1 with gameRoom set to true.
        ivContentJy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                enterRoom(2,"",false);
            }
        });


        ivContentFxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                enterRoom(-1,"",true);
            }
        });


        ivContentNhwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                enterRoom(8,"",false);
            }
        });

        ivContentXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                enterRoom(1,"",false);
            }
        });


        ivContentdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                enterRoom(5,"",false);
            }
        });

        llMakeFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                RouteNavigator.goMakeFriend();
            }
        });

        // bannerAdapter must exist before the banner callback reads it, so initBanner comes before
        // loadBanners.
        initBanner();

        loadBanners();

        loadRooms();

        loadRecommendUsers();

        // The observer is tied to the view lifecycle, so events stop arriving once the view is
        // destroyed. Each event refetches the make-friend panel, and the Integer payload is not
        // used.
        LiveDataBus.getInstance().with("EVENT_JOIN_BIG_GROUP",Integer.class).observe(getViewLifecycleOwner(),this::onJoinBigGroup);

    }

    /**
     * Opens the rank screen with 0 as its second argument.
     */
    private void onRankClick(View v) {
        RankAc.start(getContext(),0);
    }

    private void onSearchClick(View v) {
        SearchAc.start(getContext());
    }

    private void onJoinBigGroup(Integer integer) {
        loadMakeFriendInfo();
    }

    /**
     * Requests banners for scene "0" and hands the list to bannerAdapter. The observer uses the
     * fragment itself as lifecycle owner. Unlike the other callbacks here, it overrides
     * showErrorMsg to return false and has no onFail handler.
     */
    private void loadBanners(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("scene","0");
        ApiProvider.configApi()
                .fetchBanners(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<BannerRes>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<BannerRes>> response) {
                        bindBanners(response);
                    }

                    private void bindBanners(ApiResponse<List<BannerRes>> response) {
                        bannerAdapter.setDatas(response.getData());
                    }



                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * Set once in initBanner and read by the loadBanners callback.
     */
    private BannerImageAdapter bannerAdapter;
    /**
     * Configures the carousel and attaches an adapter that starts with an empty list, so the
     * banner is bound but blank until loadBanners delivers data.
     */
    private void initBanner() {
        banner.setStartPosition(0);
        banner.addBannerLifecycleObserver( this);
        banner.setIndicator(new CircleIndicator(getContext()),true);
        banner.setPageTransformer(new MZScaleInTransformer());

        //创建适配器
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes bannerRes, int position, int size) {
                bindBanner(holder,bannerRes,position,size);
            }

            // Loads the image with 10 dp rounded corners, converted to pixels by DensityUtil, and
            // gives each item its own click handler that captures that item's BannerRes.
            private void bindBanner(BannerImageHolder holder, BannerRes bannerRes, int position, int size) {
                ImageLoader.getInstance().loadRound(holder.imageView,bannerRes.getImg(), DensityUtil.dp2px(10.0F));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // A route starting with "http", which also covers "https", is opened with
                        // goWeb. Any other route is passed to goPath.
                        if(bannerRes.getAndroidRouter().startsWith("http")){
                            RouteNavigator.goWeb(bannerRes.getAndroidRouter());
                        }else {
                            RouteNavigator.goPath(bannerRes.getAndroidRouter());
                        }
                    }
                });
            }
        };
        //设置adapter
        banner.setAdapter(bannerAdapter);

    }

    /**
     * Fetches page 1 of recommended users. The strip is shown only when that page is non-empty,
     * and an empty list or a failure hides llRecommandUser entirely.
     */
    private void loadRecommendUsers(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("page",1);
        ApiProvider.homeApi().getGameUsers(RequestBuilder.build(params))
                .observe(getViewLifecycleOwner(),new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<HomeUserBannerBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<HomeUserBannerBean>> response) {
                        bindUsers(response);
                    }

                    private void bindUsers(ApiResponse<List<HomeUserBannerBean>> response) {
                        // With 3 users the section becomes visible and the adapter gets all 3.
                        // With 0 users the section is hidden and the adapter keeps whatever it
                        // held before.
                        if(response.getData().size() > 0){
                            llRecommandUser.setVisibility(View.VISIBLE);
                            userListAdapter.setList(response.getData());
                        }else {
                            llRecommandUser.setVisibility(View.GONE);
                        }
                    }



                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        llRecommandUser.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Always loads page 1 of type -1 and replaces the whole room list; load-more is disabled in
     * initView, so no later page is requested here.
     */
    private void loadRooms(){
        Map<String, Object> params = new ArrayMap<>();
        params.put("type",-1);
        params.put("page",1);
        ApiProvider.roomApi().getRoomList(RequestBuilder.build(params))
                .observe(getViewLifecycleOwner(),new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RoomItemInfo>> response) {
                        bindRooms(response);
                    }

                    private void bindRooms(ApiResponse<List<RoomItemInfo>> response) {
                        roomAdapter.setList(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is the only request that closes the pull-to-refresh indicator, so
                        // the spinner ends when the rooms finish, whatever state the other two
                        // refresh requests are in.
                        smartRefreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Created in initView and filled by loadMakeFriendInfo with the chat list.
     */
    private HomeWordAdapter wordAdapter;
    /**
     * Requests chat info with simple=true. The header row is updated only when a head chat exists
     * and otherwise keeps its previous text and avatar. The chat list is replaced either way.
     */
    private void loadMakeFriendInfo(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("simple",true);
        ApiProvider.homeApi()
                .getChatInfo(RequestBuilder.build(params)).observe(this,new CommonBaseObserver<>(new ApiCallback<ApiResponse<MakeFdChatInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<MakeFdChatInfoBean> response) {
                        bindMakeFriend(response);
                    }

                    private void bindMakeFriend(ApiResponse<MakeFdChatInfoBean> response) {

                        if (response.getData().getHeadChat() != null){
                            tvMakeFdTopContent.setText(response.getData().getHeadChat().getContent());
                            tvMakeFdTopNickName.setText(response.getData().getHeadChat().getNickname());
                            ImageLoader.getInstance().loadAvatar(ivMakeFdTopAvatar,response.getData().getHeadChat().getAvatar());
                            // Only content longer than 20 characters reaches the startScroll() call on the
                            // marquee view.
                            if (response.getData().getHeadChat().getContent().length() > 20){
                                tvMakeFdTopContent.startScroll();
                            }

                        }
                        wordAdapter.setList(response.getData().getChatList());
                        // Jumps to the last chat; with 5 chats the target position is 4.
                        rvWord.scrollToPosition(wordAdapter.getItemCount() - 1);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Asks the server for a random room matching the arguments and then joins it. type and
     * gameRoom are sent as given, and gameId is sent even when it is empty.
     */
    private void enterRoom(int type,String gameId,boolean gameRoom){
        Map<String,Object> params = new ArrayMap<>();
        params.put("roomType",type);
        params.put("gameRoom",gameRoom);
        params.put("gameId",gameId);

        ApiProvider.roomApi()
                .joinRandomRoom(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> response) {
                        onRoomInfo(response);
                    }

                    private void onRoomInfo(ApiResponse<RoomInfo> response) {
                        // The numeric room id is turned into a String for RoomManager, and the
                        // join is tied to the view lifecycle.
                        RoomManager.getInstance().joinRoom(getViewLifecycleOwner(),String.valueOf(response.getData().getRoomId()));
                    }



                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // A failed request shows the error text as a toast, so a tap that finds no
                        // room still gives a message.
                        ToastUtil.make(getContext(),error).show();
                    }
                }));

    }
}
