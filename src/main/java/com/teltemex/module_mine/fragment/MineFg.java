/*
 * Builds the signed-in user's profile page. Each time the fragment resumes it sends three
 * independent requests for user info, recent visitors and account balances, and each response
 * fills its own bound views. One click handler sends the user to settings, profile, friend lists
 * or web pages. The family, identity and my-room entries first ask the server for the user's
 * status and choose a screen from the reply. The userInfo field, set by the user-info request, is
 * the data the copy button reads.
 */
package com.teltemex.module_mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_api.res_data.VisitorItemBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ClipboardUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_mine.activity.FriendAc;
import com.teltemex.module_mine.activity.RNIdentificationAc;
import com.teltemex.module_mine.activity.RNIdentificationStatusAc;
import com.teltemex.module_mine.activity.SettingAc;
import com.teltemex.module_mine.activity.UserInfoAc;
import com.teltemex.module_mine.activity.UserInfoEditAc;
import com.teltemex.module_mine.activity.VisitorAc;
import com.teltemex.module_mine.adapters.SamllVisitorRoomAdapter;
import com.teltemex.module_mine.ui.family.FamilyAdminCenterActivity;
import com.teltemex.module_mine.ui.family.FamilyCenterActivity;
import com.teltemex.module_mine.ui.family.FamilyListActivity;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.module_network.request.RequestBuilder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class MineFg extends BaseFg {

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvNickName)
    TextView tvName;
    @BindView(R2.id.tvID)
    TextView tvId;
    @BindView(R2.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R2.id.tvFollowNum)
    TextView tvFollowNum;
    @BindView(R2.id.tvFriendNum)
    TextView tvFriendNum;
    @BindView(R2.id.tvPayment)
    TextView tvPayment;
    @BindView(R2.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R2.id.tvNewVisitor)
    TextView tvNewVisitor;
    @BindView(R2.id.tvCopy)
    TextView tvCopy;
    @BindView(R2.id.tvfeed)
    TextView tvfeed;
    @BindView(R2.id.lvCf)
    LevelView lvCf;
    @BindView(R2.id.lvMl)
    LevelView lvMl;
    @BindView(R2.id.tvLiang)
    TextView tvLiang;
    @BindView(R2.id.flLiang)
    FrameLayout flLiang;
    @BindView(R2.id.ivChecker)
    ImageView ivChecker;
    @BindView(R2.id.tvMyRoom)
    TextView tvMyRoom;
    @BindView(R2.id.llContent4)
    LinearLayout llContent4;

    @BindView(R2.id.rv_visite_room)
    RecyclerView rvVisiteRoom;
    /**
     * Created in initView and filled by loadVisitors, so initView must run before the first
     * visitor response arrives.
     */
    private SamllVisitorRoomAdapter visitorAdapter;
    /**
     * Holds the last non-null profile from loadUserInfo; it stays null until the first successful
     * response, and until then the copy button does nothing.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine;
    }

    @Override
    protected boolean isImmersive() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The visitor strip scrolls sideways because of the horizontal LinearLayoutManager set up
        // here.
        visitorAdapter = new SamllVisitorRoomAdapter();
        rvVisiteRoom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvVisiteRoom.setAdapter(visitorAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three loads run on every resume, not just the first, so counts, level and balance
        // refresh after the user comes back from an edit or payment screen. The three requests do
        // not depend on each other and may finish in any order.
        loadUserInfo();
        loadVisitors();
        loadAccountInfo();
    }

    public void loadVisitors() {
        Map<String, Object> map = new ArrayMap<>();
        // Only the first page of visitors is requested, so the strip shows just what that page
        // returns; the full list is reached through the visitor screen.
        map.put("page", 1);
        map.put("type",   2);
        // This request observes with the view's lifecycle owner, while the other requests observe
        // with the fragment itself.
        ApiProvider.mainApi().getVisitList(RequestBuilder.build(map)).observe(
                getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<VisitorItemBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<VisitorItemBean>> response) {
                        // The adapter gets the new list first, then the container llContent4 is
                        // shown only when that list has at least one entry, so an empty page hides
                        // the whole section.
                        visitorAdapter.setItems(response.getData());
                        if (response.getData().size() > 0) {
                            llContent4.setVisibility(View.VISIBLE);
                        }else {
                            llContent4.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // On failure the section is hidden, so items from an earlier load stay out
                        // of sight.
                        llContent4.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }

    private void loadUserInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", "");
        ApiProvider.mainApi().getUserInfo(RequestBuilder.build(map)).observe(
                this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // The profile is stored in UserManager before the null check, so the
                        // shared store gets whatever the server returned, null included.
                        UserManager.getInstance().setUserInfo(response.getData());
                        userInfo = response.getData();
                        if (userInfo != null) {
                            lvCf.setWealthLevel(userInfo.getRichLevel()); //财富等级显示
                            lvMl.setCharmLevel(userInfo.getCharmLevel());

                            // Calling equals on the literal keeps a null user type from throwing;
                            // any value other than checker hides the badge.
                            if ("checker".equals(userInfo.getUserType())) {
                                ivChecker.setVisibility(View.VISIBLE);
                            } else {
                                ivChecker.setVisibility(View.GONE);
                            }
                            tvName.setText(userInfo.getNickname());
                            // A special id takes the place of the plain id: when it is present the
                            // flLiang frame shows it and tvId is hidden, otherwise tvId shows the
                            // numeric id, e.g. userId 10086 gives "ID：10086".
                            if (TextUtils.isEmpty(userInfo.getSpecialId())) {
                                tvId.setVisibility(View.VISIBLE);
                                flLiang.setVisibility(View.GONE);
                                tvId.setText("ID：" + userInfo.getUserId());
                            } else {
                                tvId.setVisibility(View.GONE);
                                flLiang.setVisibility(View.VISIBLE);
                                tvLiang.setText(userInfo.getSpecialId());
                            }

                            // The badge appears only for a positive count; a count of 3 shows "3",
                            // and zero hides it.
                            if (userInfo.getNewVisitorCnt() > 0) {
                                tvNewVisitor.setVisibility(View.VISIBLE);
                                // Concatenating with an empty string passes a String to setText,
                                // because the int overload of TextView.setText treats its argument
                                // as a resource id.
                                tvNewVisitor.setText("" + userInfo.getNewVisitorCnt());
                            } else {
                                tvNewVisitor.setVisibility(View.GONE);
                            }
                            //粉丝
                            if (userInfo.getFansCnt() > 0) {
                                // For a count of zero or below, each of these three views
                                // shows zero.
                                tvFansNum.setText(userInfo.getFansCnt() + " 粉丝");
                            } else {
                                tvFansNum.setText("0 粉丝");
                            }
                            //关注
                            if (userInfo.getFocusCnt() > 0) {
                                tvFollowNum.setText(userInfo.getFocusCnt() + " 关注");
                            } else {
                                tvFollowNum.setText("0 关注");
                            }
                            //好友
                            if (userInfo.getFriendCnt() > 0) {
                                tvFriendNum.setText(userInfo.getFriendCnt() + " 好友");
                            } else {
                                tvFriendNum.setText("0 好友");
                            }

                            // The avatar is requested last, after all text fields are set.
                            ImageLoader.getInstance().loadAvatar(ivAvatar, userInfo.getAvatar());
                        } else {
                            // With no profile, only the id and name are reset; levels, counts,
                            // badges and avatar keep whatever an earlier response set.
                            tvId.setText("");
                            tvName.setText(R.string.unlogin);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }


    /**
     * ButterKnife in a library module needs R2 ids in annotations, while the comparisons below use
     * R ids at runtime; both refer to the same views. An id with no branch below does nothing when
     * clicked.
     */
    @OnClick({R2.id.tvSet, R2.id.tvNickName, R2.id.tvSfz, R2.id.llPayment, R2.id.llRecharge, R2.id.ivAvatar,R2.id.tvEdit,
            R2.id.tvMyLevel, R2.id.tvCopy,R2.id.tvfeed,R2.id.tvFriendNum, R2.id.tvFansNum, R2.id.tvFollowNum,R2.id.tvGiftHistory,R2.id.tvFamily,
            R2.id.tvShop, R2.id.tvNoble, R2.id.tvMyRoom, R2.id.tvRePackHistory,R2.id.tvQQ,R2.id.flVisitor,R2.id.tvTest})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvSet) {
            SettingAc.launch(getContext());
        } else if (id == R.id.ivAvatar) {
            UserInfoAc.start(getContext());
        } else if (id == R.id.tvSfz) {
            openIdentity();
        } else if (id == R.id.llPayment) {
            RouteNavigator.goPay("mine");
        } else if (id == R.id.llRecharge) {
            RouteNavigator.goRecharge();
        } else if (id == R.id.tvEdit) {
            UserInfoEditAc.start(getContext());
        } else if (id == R.id.tvMyLevel) {
            //用户等级
            RouteNavigator.goWeb(Constants.USER_LEVEL_URL);
        } else if (id == R.id.tvCopy) {
            // Copying needs a profile loaded by loadUserInfo; before that the tap is ignored.
            if (userInfo != null) {
                ClipboardUtil.copy(getContext(), userInfo.getUserId());
            }
        } else if (id == R.id.tvfeed) {
            // The session token from UserManager is appended directly to the feedback address, so
            // the web page receives it in the URL.
            RouteNavigator.goWeb(Constants.FEEDBACK_URL + UserManager.getInstance().getToken());
        } else if (id == R.id.tvFriendNum) {
            // The number passed picks the list FriendAc opens: 0 for friends, 2 for fans, 1 for
            // follows, matching the three counters above.
            FriendAc.start(getContext(), 0);
        } else if (id == R.id.tvFansNum) {
            FriendAc.start(getContext(), 2);
        } else if (id == R.id.tvFollowNum) {
            FriendAc.start(getContext(), 1);
        } else if (id == R.id.tvGiftHistory) {
            RouteNavigator.goWeb(Constants.GIFT_DETAIL_URL);
        } else if (id == R.id.tvFamily) {
            openFamily();
        } else if (id == R.id.tvShop) {
            RouteNavigator.goWeb(Constants.DRESS_MALL_URL);
        } else if (id == R.id.tvNoble) {
            RouteNavigator.goWeb(Constants.NOBLE_LEVEL_URL);
        } else if (id == R.id.tvMyRoom) {
            //打开我的房间
            openMyRoom();
        } else if (id == R.id.tvRePackHistory) {
            RouteNavigator.goWeb(Constants.PACK_IN_OUT_URL);
        } else if (id == R.id.tvQQ) {
            // The support chat target comes from the config in UserManager, not from the profile.
            RouteNavigator.goP2P(UserManager.getInstance().getConfig().getServiceUserId());
        } else if (id == R.id.flVisitor) {
            VisitorAc.start(getContext(), 0);
        }else if (id == R.id.tvTest) {
            RouteNavigator.goWeb("https://h5.app.example/h5/dress_mall_tab/dist/index.html?isFullScreen=y&type=prop&titleTxt=%E9%81%93%E5%85%B7");
        }
    }

    private void openQQ(String qq) {
        if (TextUtils.isEmpty(qq)) {
            ToastUtil.show(getContext(), "未获取到客服QQ");
            return;
        }
        if (NetworkUtils.isQQInstalled(getContext())) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastUtil.show(getContext(), "请安装QQ客户端!");
        }
    }

    private void openFamily() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiProvider.familyApi().getMyFamily(RequestBuilder.build(map)).observe(
                this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<FamilyIdBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<FamilyIdBean> response) {
                        // The screen depends on the reply: an empty family id opens the family
                        // list, an owner or admin goes to the admin center, and any other member
                        // goes to the plain family center. Each branch opened with a family passes
                        // that id on.
                        if (TextUtils.isEmpty(response.getData().getFamilyId())) {
                            //跳转到家族列表
                            FamilyListActivity.start(getContext(), 0);
                        } else {
                            if (response.getData().isOwner() || response.getData().isAdmin()) {
                                //跳转到家族管理
                                FamilyAdminCenterActivity.start(getContext(), response.getData().getFamilyId());
                            } else {
                                //跳转到家族中心
                                FamilyCenterActivity.start(getContext(), response.getData().getFamilyId());
                            }

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // The server's failure message is shown to the user as-is.
                        ToastUtil.show(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }

    private void openIdentity() {
        // A loading indicator covers the status request; it is cleared only in onFinish, not in
        // onSuccess or onFail.
        showLoading();
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(map)).observe(
                this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> response) {
                        // A user who has passed identity verification sees the status screen with
                        // the status code from the reply; anyone else is sent to the verification
                        // form.
                        if (response.getData().isIdcardAuth()) {
                            RNIdentificationStatusAc.start(getContext(), response.getData().getIdcardAuthStatus());
                        } else {
                            RNIdentificationAc.start(getContext());
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                })
        );
    }

    private void openMyRoom() {
        // This uses the same status request as openIdentity, but here the result decides whether
        // the user may enter or create a room.
        showLoading();
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(map)).observe(
                this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> response) {
                        if (response.getData().isIdcardAuth()) {
                            // A verified user goes on to RoomManager, which receives the view
                            // lifecycle owner and decides what to open.
                            RoomManager.getInstance().checkCurrentRoom(getViewLifecycleOwner());
                        } else {
                            // 显示弹窗提醒
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            // An unverified user gets a confirm dialog; the dialog variable is
                            // captured by both button listeners so each can dismiss it.
                            dialog.setTitleText("提示");
                            dialog.setMessageText("创建房间需要实名认证哦～");
                            dialog.setConfirmButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is reported to the tracker before the dialog
                                    // closes, and the cancel button does the same.
                                    com.bytedance.applog.tracker.Tracker.onClick(v);
                                    dialog.dismiss();
                                    // A status code of 0 leads to the status page with 0; any
                                    // other code opens the verification form.
                                    if (response.getData().getIdcardAuthStatus() == 0) {
                                        RouteNavigator.goIdentificationStatus(0);
                                    } else {
                                        RouteNavigator.goIdentification();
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
                })
        );
    }

    private void loadAccountInfo() {
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(new ArrayMap<>())).observe(
                this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> response) {
                        // String.valueOf turns the coin number into text, so the int overload of
                        // setText, which expects a resource id, is never used.
                        tvPayment.setText(String.valueOf(response.getData().getCoin()));
                        // Cash is cast to float before dividing by 100, so the fraction is kept;
                        // e.g. 12345 becomes 123.45 and 7 becomes 0.07.
                        float cash = (float) response.getData().getCash() / 100;
                        // The "0.00" pattern always prints two decimal places with at least one
                        // leading digit, so 5 is shown as "5.00" and 0.5 as "0.50".
                        DecimalFormat df = new DecimalFormat("0.00");
                        String cashDes = df.format(cash);
                        tvRecharge.setText("" + cashDes);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }

}
