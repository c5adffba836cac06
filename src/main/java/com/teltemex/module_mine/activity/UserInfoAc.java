/*
 * Shows a user's profile page, either the user named by the "userId" Intent extra or, when that
 * extra is absent or empty, the signed-in user. initView wires the click handlers and then starts
 * four independent requests: follow relation, profile, gift wall and CP avatar. Each result is
 * delivered through LiveData observed against this activity's lifecycle and fills only its own
 * views. The profile handler is the only place userInfo is assigned, and it also decides whether
 * the follow/chat bar and the "more" menu are shown. The followed flag is shared by the relation
 * response, the follow button and the follow request, and blocking runs through a confirm dialog
 * before its request is sent.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.teltemex.module_base.BigImgActivity;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.ChatUpBean;
import com.teltemex.module_base.base_api.res_data.CpUserInfoBean;
import com.teltemex.module_base.base_api.res_data.GiftWallItemBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserRealationBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.GiftAnimUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ClipboardUtil;
import com.teltemex.module_base.base_util.ErrorCodeHandler;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.callback.EventCallback;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.LiangView;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_mine.adapters.UserInfoFeedAdapter;
import com.teltemex.module_mine.adapters.UserInfoGiftWallAdapter;
import com.teltemex.module_mine.widget.AppBarStateListener;
import com.teltemex.module_mine.widget.TyUserInfoToolBar;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/module_mine/UserInfo")
public class UserInfoAc extends BaseAc {


    /**
     * Target profile id. It may already be set by ARouter injection, but initView reads the extra
     * again and replaces an empty value with the signed-in user's id, so every request built
     * afterwards uses that resolved id.
     */
    public String userId = "";
    /**
     * Mirrors the follow button's selected state. It is set from the relation response and after
     * each successful like or unlike, and the follow click reads it to choose the next request;
     * until the relation request answers it stays false, so an early tap sends a like.
     */
    private boolean followed = false;
    /**
     * Sent as the gift-wall page number; nothing in this class changes it from 1.
     */
    private int page = 1;
    @BindView(R2.id.tv_toolbar)
    TyUserInfoToolBar tvToolBar;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_id)
    LiangView tvId;
    @BindView(R2.id.iv_copy)
    ImageView ivCopy;
    @BindView(R2.id.rv_gift_wall)
    RecyclerView rvGiftWall;
    @BindView(R2.id.banner_cover)
    Banner bannerCover;
    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.level_mine_ml)
    LevelView levelMl;
    @BindView(R2.id.level_mine_cf)
    LevelView levelCf;
    @BindView(R2.id.sex_and_age)
    SexAndAgeView sexAndAge;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_follow)
    ImageView ivFollow;
    @BindView(R2.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_job)
    TextView tvJob;
    @BindView(R2.id.tv_sign)
    TextView tvSign;
    @BindView(R2.id.iv_talk)
    ImageView ivTalk;
    @BindView(R2.id.iv_gif_in_room)
    ImageView ivGifInRoom;
    @BindView(R2.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R2.id.ll_in_room)
    LinearLayout llInRoom;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.rv_feed)
    RecyclerView rvFeed;
    @BindView(R2.id.tv_feed_count)
    TextView tvFeedCount;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.iv_nobe)
    ImageView ivNoble;
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.iv_checker)
    ImageView ivChecker;
    @BindView(R2.id.iv_avatar_left)
    ImageView ivAvatarLeft;
    private UserInfoGiftWallAdapter giftWallAdapter;
    private BannerImageAdapter bannerAdapter;
    private UserInfoFeedAdapter feedAdapter;
    /**
     * Null until the profile request succeeds. The "all" click checks it, and banner item clicks
     * can rely on it because banner data is only set inside the profile handler after this field
     * is assigned.
     */
    private UserInfo userInfo;
    private SVGAParser svgaParser;
    @BindView(R2.id.iv_avatar_svga)
    SVGAImageView ivAvatarSvga;

    /**
     * Starts the page without a userId extra, so initView falls back to the signed-in user's id
     * and the page shows the caller's own profile.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_user_info;
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the extra here rather than relying only on the injected value; a missing or empty
        // extra means the page shows the signed-in user.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = UserManager.getInstance().getUserId();
        }
        giftWallAdapter = new UserInfoGiftWallAdapter();
        rvGiftWall.setAdapter(giftWallAdapter);
        // The grid's 4 columns match the span count of 4 passed to the spacing decoration on the
        // next line; the 8dp gap is converted to pixels for the current screen density.
        rvGiftWall.setLayoutManager(new GridLayoutManager(this, 4));
        rvGiftWall.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(8f), false));
        bannerCover.addBannerLifecycleObserver(this);//添加生命周期观察者
        bannerCover.setPageTransformer(new MZScaleInTransformer());
        // Starts with an empty list; pages appear only when handleUserInfo sets the data. The
        // position passed to the big-image viewer is the banner index, where index 0 is the avatar
        // that handleUserInfo inserts.
        bannerAdapter = new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.getInstance().load(holder.imageView, data);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigImgActivity.start(UserInfoAc.this, position, userInfo.getPhotoList());
                    }
                });
            }
        };
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }
                RouteNavigator.goFeed(userId);
            }
        });
        bannerCover.setAdapter(bannerAdapter, false);
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy(UserInfoAc.this, tvId.getText());
            }
        });
        // An empty listener makes this view clickable, so taps on it are consumed rather than
        // passed to the views behind it.
        findViewById(R.id.ivNoclick).setOnClickListener(view -> {
        });
        findViewById(R.id.tvAllGift).setOnClickListener(view -> {
            GiftWallAc.start(this, userId);
        });
        tvToolBar.setOnToolbarOparate(new TyUserInfoToolBar.ToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onEditClick() {
                UserInfoEditAc.start(UserInfoAc.this);
            }

            @Override
            public void onMoreClick(View anchor) {
                getMorePopup().showAsDropDown(anchor);
            }
        });
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state; the button and the followed flag change
                // only when the request succeeds, so a failed request leaves both as they were.
                if (followed) {
                    setFollow(false, userId);
                } else {
                    setFollow(true, userId);
                }
            }
        });
        ivTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.goP2P(userId);
            }
        });
        // The four requests run independently and their results may arrive in any order; none of
        // their handlers depends on another's result.
        loadRelation(userId);
        loadUserInfo();
        initNothing();
        loadGiftWall();
        loadCpUserInfo();
        llInRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-room row is made visible only by handleUserInfo when a current room id
                // exists, which is why userInfo can be read here. The entry is tracked with the
                // room id before the join, and cancelling the join closes this page.
                AnalyticsTracker.getInstance().track("profile", "not", userInfo.getCurrentRoomId());
                RoomManager.getInstance().joinRoomWithCallback(UserInfoAc.this, userInfo.getCurrentRoomId(), new EventCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
                // Only the fully expanded and fully collapsed states change the toolbar;
                // intermediate states leave its selected state as it was.
                if (state == State.EXPANDED) {
                    tvToolBar.setSelectedState(true);
                } else if (state == State.COLLAPSED) {
                    tvToolBar.setSelectedState(false);
                }
            }
        });
        feedAdapter = new UserInfoFeedAdapter();
        rvFeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFeed.setAdapter(feedAdapter);
    }

    private void loadUserInfo() {
        // The request carries the target user id plus fromHome=true, and RequestBuilder wraps the
        // map into the request body.
        Map<String, Object> data = new ArrayMap<>();
        data.put("targetUserId", userId);
        data.put("fromHome", true);
        // Observing with this activity as lifecycle owner means the callback is delivered only
        // while the activity is active and is dropped after it is destroyed.
        ApiProvider.mainApi().getUserInfo(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
                handleUserInfo(response);
            }

            public void handleUserInfo(ApiResponse<UserInfo> response) {
                userInfo = response.getData();
                tvRoomName.setText(userInfo.getCurrentRoomTitle() + "");
                // The checker badge is shown only when the user type equals "checker" exactly; any
                // other value, including null, hides it.
                if ("checker".equals(userInfo.getUserType())) {
                    ivChecker.setVisibility(View.VISIBLE);
                } else {
                    ivChecker.setVisibility(View.GONE);
                }
                // Shows the total feed count in parentheses; for example, 12 feeds displays
                // "(12)".
                tvFeedCount.setText("(" + response.getData().getFeedProfile().getTotalCnt() + ")");
                // The avatar is inserted at index 0, so each photo moves one place later; for
                // example, 3 photos give 4 banner pages with the avatar first. Auto-looping starts
                // only after the data is set.
                List<String> strings = response.getData().getPhotoList();
                // banner 需要展示头像
                strings.add(0, response.getData().getAvatar());
                bannerAdapter.setDatas(strings);
                bannerCover.isAutoLoop(true);
                bannerCover.start();
                // Compares the profile id with the signed-in user. On your own profile the
                // follow/chat bar is hidden and the "more" menu is shown; on anyone else's profile
                // it is the other way round.
                if (response.getData().getUserId().equals(UserManager.getInstance().getUser().getUserId())) {
                    llBottomLayout.setVisibility(View.GONE);
                    tvToolBar.setMoreVisible(true);
                } else {
                    llBottomLayout.setVisibility(View.VISIBLE);
                    tvToolBar.setMoreVisible(false);
                }
                tvToolBar.setTitle(response.getData().getNickname());
                // The in-room row and its loading animation appear only when the user is currently
                // in a room, meaning the room id is non-empty.
                if (TextUtils.isEmpty(response.getData().getCurrentRoomId())) {
                    llInRoom.setVisibility(View.GONE);
                } else {
                    llInRoom.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(ivGifInRoom, R.drawable.loading_in_room);
                }
                tvNickName.setText(response.getData().getNickname());
                tvId.setData(response.getData().getUserId(), response.getData().getSpecialId());
                levelCf.setWealthLevel(response.getData().getRichLevel());
                levelMl.setCharmLevel(response.getData().getCharmLevel());
                sexAndAge.setSexAndAge(response.getData().getGender(), response.getData().getAge());
                ImageLoader.getInstance().loadAvatar(ivAvatar, response.getData().getAvatar());
                // City and job use an empty prefix, so the view shows the raw value or is hidden
                // when the value is empty.
                setTextOrHide(tvCity, "", response.getData().getCity());
                setTextOrHide(tvJob, "", response.getData().getJob());
                // An empty signature leaves the view's existing text unchanged instead of hiding
                // it.
                if (!TextUtils.isEmpty(response.getData().getSignature())) {
                    tvSign.setText(response.getData().getSignature());
                }
                // A height of 0 or less hides the view; for example, 175 displays "175".
                if (response.getData().getHeight() > 0) {
                    setTextOrHide(tvHeight, "", response.getData().getHeight() + "");
                } else {
                    tvHeight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        }));
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        RouteNavigator.goReport(userId);
    }

    /**
     * 弹出拉黑确认框
     */
    @Override
    protected void showBlockDialog() {
        // Confirming dismisses the dialog before sending the block request with block=true; the
        // negative button only dismisses it.
        super.showBlockDialog();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("");
        dialog.setMessage("拉黑后你将不再收到对方的消息和呼叫，且在好友列表互相看不到对方");
        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setBlocked(true, userId);
            }
        });
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 真正去请求 去拉黑接口
     *
     * @param status 拉黑状态
     * @param toUid  用户id
     */
    private void setBlocked(boolean status, String toUid) {
        // Sends the block flag together with the target id after passing it through
        // IdUtils.encryptId; within this class it is called only with status=true, from the
        // confirm dialog.
        Map<String, Object> data = new ArrayMap<>();
        data.put("block", status);
        data.put("", IdUtils.encryptId(toUid));
        ApiProvider.mainApi().opBlock(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(
                new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        handleBlockResult(response);
                    }

                    public void handleBlockResult(ApiResponse<Boolean> response) {
                        ToastUtil.show(UserInfoAc.this, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String failReason) {
                        super.onFail(failReason);
                        ToastUtil.show(UserInfoAc.this, failReason);
                    }

                    // Returns false to the base observer, and onFail shows the failure text
                    // itself.
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner after the base class's teardown so the auto-loop started by
        // handleUserInfo does not keep running.
        bannerCover.stop();
    }

    private void loadRelation(String toUid) {
        Map<String, Object> data = new ArrayMap<>();
        data.put("", toUid);
        ApiProvider.mainApi().getUserRelation(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserRealationBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserRealationBean> response) {
                handleRelation(response);
            }

            public void handleRelation(ApiResponse<UserRealationBean> response) {
                // Both the shared followed flag and the button's selected state come from the same
                // isLiked value, which keeps them in sync when the page opens.
                followed = response.getData().isLiked();
                if (response.getData().isLiked()) {
                    // 已喜欢
                    ivFollow.setSelected(true);
                } else {
                    // 未喜欢
                    ivFollow.setSelected(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Null or empty content hides the view; otherwise the view is shown with the prefix followed
     * by the content. For example, pre "" and content "Beijing" gives "Beijing".
     */
    private void setTextOrHide(TextView textView, String pre, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(pre + content);
        }
    }

    /**
     * 正在请求喜欢 还是 取消 爱好
     *
     * @param liked 喜欢状态
     * @param toUid 被喜欢用户id
     */
    private void setFollow(boolean liked, String toUid) {
        // The requested liked value is captured by the callback, so on success the handler applies
        // that value rather than reading the Boolean in the response.
        Map<String, Object> data = new ArrayMap<>();
        data.put("liked", liked);
        data.put("", toUid);
        ApiProvider.mainApi().likeUser(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                handleFollowResult(response);
            }

            public void handleFollowResult(ApiResponse<Boolean> response) {
                if (liked) {
                    ToastUtil.show(UserInfoAc.this, "");
                    ivFollow.setSelected(true);
                    followed = true;
                } else {
                    ToastUtil.show(UserInfoAc.this, "");
                    ivFollow.setSelected(false);
                    followed = false;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String failReason) {
                super.onFail(failReason);
                // The failure reason is shown through makeText(...).show() rather than the show
                // helper used in the other handlers.
                ToastUtil.makeText(UserInfoAc.this, failReason).show();
            }
        }));
    }

    private void loadChatUp(String toUid) {
        Map<String, Object> data = new ArrayMap<>();
        data.put("scene", 1);
        data.put("", toUid);
        ApiProvider.mainApi().getChatUp(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<ChatUpBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatUpBean> response) {
                handleChatUp(response);
            }

            public void handleChatUp(ApiResponse<ChatUpBean> response) {
                sendGreet("profile");
                GiftAnimUtil.show(UserInfoAc.this, flContent, response.getData().getGiftIcon());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int errCode, String msg) {
                super.onErrorCode(errCode, msg);
                if (!ErrorCodeHandler.handleErrorCode(UserInfoAc.this, errCode)) {
                    ToastUtil.show(UserInfoAc.this, msg);
                }
            }
        }));
    }

    private void sendGreet(String from) {
        Map<String, String> maps = new HashMap<>();
        maps.put("from", from);
        AnalyticsTracker.getInstance().track("greet", maps);
    }


    /**
     * Requests the gift-wall page with type 0, adding userId only when it is non-empty. A
     * successful response replaces the adapter's data rather than appending to it.
     */
    public void loadGiftWall() {
        Map<String, Object> data = new ArrayMap<>();
        data.put("page", page);
        if (!TextUtils.isEmpty(userId)) {
            data.put("userId", userId);
        }
        data.put("type", 0);
        ApiProvider.mainApi().getWallGift(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<GiftWallItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GiftWallItemBean>> response) {
                handleGiftWall(response);
            }

            public void handleGiftWall(ApiResponse<List<GiftWallItemBean>> response) {
                giftWallAdapter.setData(response.getData());
            }

            @Override
            public void onFail(String failReason) {
                super.onFail(failReason);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        }));
    }

    /**
     * Fetches the CP info for the profile user and loads its avatar into the left avatar view; a
     * failure shows the reason as a toast instead of the base observer's error message.
     */
    private void loadCpUserInfo() {
        Map<String, Object> data = new ArrayMap<>();
        data.put("userId", userId);
        ApiProvider.mainApi().getCpUserInfo(RequestBuilder.build(data)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<CpUserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<CpUserInfoBean> response) {
                handleCpUserInfo(response);
            }

            public void handleCpUserInfo(ApiResponse<CpUserInfoBean> response) {
                ImageLoader.getInstance().loadAvatar(ivAvatarLeft, response.getData().getAvatar());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String failReason) {
                super.onFail(failReason);
                ToastUtil.show(UserInfoAc.this, failReason);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    private void loadAvatarSvga(String avatarSvgaUrl) {
        ivAvatarSvga.setVisibility(View.VISIBLE);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(this);
        }
        ivAvatarSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            svgaParser.decodeFromURL(new URL(avatarSvgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity drawer = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, drawer);
                    ivAvatarSvga.setImageDrawable(drawable);
                    ivAvatarSvga.startAnimation();
                }

            }, UserInfoAc::handleList);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void initNothing() {

    }

    private static void handleList(List list) {

    }
}
