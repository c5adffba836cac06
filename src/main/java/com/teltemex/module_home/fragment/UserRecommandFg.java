/*
 * Shows a paged list of recommended users and three shortcut buttons: join a random room, match a
 * random chat partner, and create a room once the user's identity is verified. loadData fetches
 * each page from getHomeUsers with page, type and a seed, then hands the result to the base list
 * fragment's onLoadSuccess, onLoadFailed and finishLoading. The seed is renewed only when page is
 * 1, so the later pages of one pass share it. A LiveDataBus_Refresh event carrying 0 resets page
 * to 1 and reloads. Request failures are shown as toasts, and createRoom wraps its request in the
 * base loading indicator.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.ChatUpBean;
import com.teltemex.module_base.base_api.res_data.HomeUserBean;
import com.teltemex.module_base.base_api.res_data.RoomInfo;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_fg.BaseListFragment;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ErrorCodeHandler;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.adapters.VideoRecommandUserListAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRecommandFg extends BaseListFragment {

    /**
     * Receives a gift icon URL; it is registered through setGiftIconListener, which returns the
     * fragment so the call can be chained after construction.
     */
    public interface GiftIconCallback {
        void onGiftIcon(String iconUrl);
    }

    /**
     * List category sent as the type parameter on every page request; no shown code changes it
     * from 0.
     */
    private int type = 0;
    private long seed = 0L;//刷新列表种子
    private GiftIconCallback giftListener;

    public UserRecommandFg setGiftIconListener(GiftIconCallback callback) {
        this.giftListener = callback;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_user_recommand;
    }

    @Override
    protected void initView() {
        // getView() must already be non-null here, because the button lookups below go through it.
        super.initView();
        getView().findViewById(R.id.ivMatchRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported to the click tracker first, then the matching action
                // runs.
                com.bytedance.applog.tracker.Tracker.onClick(v);
                matchRoom();
            }
        });
        getView().findViewById(R.id.ivMatchUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                matchUser();
            }
        });
        getView().findViewById(R.id.ivCreateRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                createRoom();
            }
        });

        // The observer is bound to the fragment's lifecycle through observe, so it goes away with
        // the fragment.
        LiveDataBus.get().with("LiveDataBus_Refresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                NetLogger.log("LiveDataBus_Refresh : " + integer);
                // Only the value 0 triggers a reload, and only once the adapter exists; restarting
                // at page 1 also makes loadData pick a new seed.
                if (null != adapter && integer == 0) {
                    page = 1;
                    loadData();
                }
            }
        });
    }

    /**
     * Asks the room API for a random room with the fixed roomType and gameRoom filters below. On
     * success it joins the returned room id, converted to a string, through RoomManager with the
     * view lifecycle owner; on failure it toasts the server message.
     */
    private void matchRoom(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("roomType",2);
        params.put("gameRoom",false);
        ApiProvider.roomApi().joinRandomRoom(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<ApiResponse<RoomInfo>>(new ApiCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> response) {
                        RoomManager.getInstance().joinRoom(getViewLifecycleOwner(),String.valueOf(response.getData().getRoomId()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(),msg);
                    }
                }));
    }

    /**
     * Requests a chat match with no parameters and opens a chat with the returned user id;
     * failures are toasted.
     */
    private void matchUser(){
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getChatMatch(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<ApiResponse<UserInfo>>(new ApiCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        RouteNavigator.toChat(response.getData().getUserId());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(),msg);
                    }
                }));
    }


    /**
     * Left empty; list requests go through loadData.
     */
    @Override
    protected void initData() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return createAdapter();
    }

    /**
     * Items are stacked in a single vertical column.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Returns null, so the base list setup gets no item decoration.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    private void greetUser(String friendId) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", 0);//打招呼场景
        params.put("toUserId", friendId);//目标用户id

        ApiProvider.mainApi().getChatUp(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<ApiResponse<ChatUpBean>>(new ApiCallback<ApiResponse<ChatUpBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatUpBean> result) {
                sendGreet("feed");
                if (giftListener != null) {
                    giftListener.onGiftIcon(result.getData().getGiftIcon());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int code, String msg) {
                super.onErrorCode(code, msg);
                if (!ErrorCodeHandler.handle(getContext(), code)) {
                    ToastUtil.show(getContext(), msg);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(getContext(), msg);
            }
        }));
    }

    /**
     * getAdapter delegates here, so this is the single place the list adapter is built.
     */
    public VideoRecommandUserListAdapter createAdapter() {
        return new VideoRecommandUserListAdapter();
    }

    @Override
    public void loadData() {
        // Example: a reload with page 1 sets seed to the current millisecond count, say 5000.
        // Requests for pages 2 and 3 then still send 5000 until page is set back to 1.
        if (page == 1) {
            seed = System.currentTimeMillis();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);//分页页码
        params.put("type", type);
        params.put("seed", seed);//刷新列表种子

        // Observed with the view lifecycle owner rather than the fragment, so delivery to these
        // callbacks, which touch the list, is tied to the fragment's view.
        ApiProvider.homeApi().getHomeUsers(RequestBuilder.build(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<ApiResponse<List<HomeUserBean>>>(new ApiCallback<ApiResponse<List<HomeUserBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<HomeUserBean>> result) {
                onLoadSuccess(page, result.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onLoadFailed(page);
            }

            // onFinish is where the base list's loading state is ended for this request.
            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
            }
        }));
    }

    private void sendGreet(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        AnalyticsTracker.getInstance().onEvent("greet", params);
    }

    /**
     * Shows the loading indicator and fetches the user's status. A verified user goes on to the
     * current-room check; an unverified user is asked to verify. hideLoading in onFinish clears
     * the indicator.
     */
    private void createRoom(){
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<ApiResponse<UserStatus>>(new ApiCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> response) {
                        // Verified users are passed to RoomManager.checkCurrentRoom with the view
                        // lifecycle owner.
                        if (response.getData().isIdcardAuth()) {
                            RoomManager.getInstance().checkCurrentRoom(getViewLifecycleOwner());
                        }else {
                            // Unverified users get a confirm dialog saying that creating a room
                            // needs real-name verification, with confirm and cancel buttons.
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitleText("提示");
                            dialog.setContent("创建房间需要实名认证哦～");
                            dialog.setConfirmButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    com.bytedance.applog.tracker.Tracker.onClick(v);
                                    dialog.dismiss();
                                    // The status is read when the button is pressed. A status of 0
                                    // opens the verification page with argument 0, and any other
                                    // value opens the verification progress page.
                                    if (response.getData().getIdcardAuthStatus() == 0) {
                                        RouteNavigator.toRealNameAuth(0);
                                    } else {
                                        RouteNavigator.toAuthProgress();
                                    }
                                }
                            });
                            dialog.setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    com.bytedance.applog.tracker.Tracker.onClick(v);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }
}
