/*
 * Presents the login screen and runs every way of signing in: SMS code, WeChat, QQ, a one-click
 * phone-number page from the carrier auth SDK, and a result handed back by the password screen.
 * Each button first passes an agreement check, which can defer the login until the user confirms a
 * dialog. A successful server login then signs the user into the NetEase IM service with the
 * returned id and IM password. Only after that IM login succeeds is the session saved and the user
 * sent either to profile completion or to the main screen. The pendingLogin field and a static
 * flag on BaseApplication are shared between the click handlers and the one-click auth callbacks.
 */
package com.teltemex.module_login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.room.AnalyticsTracker;
import com.teltemex.module_base.room.AppContextHolder;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_dialog.AgreementDialog;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_login.R;
import com.teltemex.module_login.R2;
import com.teltemex.module_login.UserSession;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.api2.ApiResultCallback;
import com.teltemex.module_network.api2.NetHelperObserver;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.widget.ClearEditText;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers this activity under an ARouter path so other modules can open it by route instead of
 * by class.
 */
@Route(path = "/module_login/Login")
public class LoginAc extends BaseAc {
    @BindView(R2.id.selectLoginAgreement)
    CheckBox selectLoginAgreement;

    @BindView(R2.id.etAccount)
    ClearEditText etAccount;
    @BindView(R2.id.etCode)
    ClearEditText etCode;
    @BindView(R2.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvWxLogin)
    TextView tvWxLogin;
    @BindView(R2.id.tvQQLogin)
    TextView tvQQLogin;
    @BindView(R2.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R2.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R2.id.tvPwdLogin)
    TextView tvPwdLogin;

    /**
     * Type codes passed to checkAgreement, which uses them to pick which login to replay after the
     * user accepts the agreement; loginTypePwd matches none of its branches.
     */
    public static int loginTypeSms = 1;
    public static int loginTypeQq = 2;
    public static int loginTypeWechat = 3;

    public static int loginTypePwd = 4;

    /**
     * Set by checkAgreement whenever a login button is pressed, and read by the one-click token
     * callback so the auth page is not requested once a manual login has begun.
     */
    private boolean pendingLogin;

    /**
     * Carrier one-click auth helper, created in initViews and used by its own callbacks to request
     * tokens, hide the loading indicator and close the auth page.
     */
    private PhoneNumberAuthHelper authHelper;

    /**
     * Sixty-second cooldown for the send-code button, ticking once per second and started only
     * after the server accepts a send request.
     */
    private CountDownTimer smsCountDown = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, using integer division; for example 59500 ms becomes
            // "59". The button stays disabled for as long as ticks arrive.
            tvSendCode.setText(millisUntilFinished/1000 + "");
            tvSendCode.setTextColor(getResources().getColor(R.color.login_code_wait));
            tvSendCode.setClickable(false);
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setTextColor(getResources().getColor(R.color.login_code_send));
            tvSendCode.setText("");
            tvSendCode.setClickable(true);
            tvSendCode.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further tick or finish callback touches the views of a destroyed
        // activity.
        smsCountDown.cancel();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and drops any screens
     * above it, rather than stacking a second login screen; extras are copied only when params is
     * non-null.
     */
    public static void start(Context context, Intent params) {
        Intent intent = new Intent();
        intent.setClass(context, LoginAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The positive button only dismisses the dialog, while the negative button ends the whole app
     * through AppContextHolder.
     */
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("")
            .setMessage("\u9000\u51fa\u793a\u4f8b\u5e94\u7528\uff1f")
            .setPositiveButton("", view -> confirmDialog.dismiss())
            .setNegativeButton("", view -> {
                AppContextHolder.finishApp(this);
            })
            .show();
    }

    /**
     * Neither back nor an outside touch can close this dialog, so the user must press its button
     * to acknowledge the forced logout.
     */
    private void showLoggedOutDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("");
        confirmDialog.setMessage("\u4f60\u7684\u8d26\u53f7\u5df2\u9000\u51fa\u767b\u5f55");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setNegativeButton("", view -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * Wires every click handler, subscribes to logout events and builds the one-click auth page;
     * the environment check near the end is what can start the one-click flow.
     */
    @Override
    public void initViews() {
        super.initViews();
        setSwipeEnabled(false);

        if(btnBack != null){
            btnBack.setOnClickListener(this::onBackClick);
        }

        // The observer is bound to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed; the Integer sent on the bus is ignored and any value shows the
        // logged-out dialog.
        LiveDataBus.getInstance()
            .with("LiveDataBus_Logout", Integer.class)
            .observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handleLogout((Integer) o);
                }

                public void handleLogout(Integer code){
                    showLoggedOutDialog();
                }
            });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the ByteDance analytics tracker before the agreement gate,
                // so the click is counted even when the login is deferred.
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!checkAgreement(loginTypeSms))
                    return;

                loginWithSmsCode();
            }
        });
        
        tvSendCode.setOnClickListener(this::onSendCodeClick);

        tvWxLogin.setOnClickListener(this::onWxLoginClick);

        tvQQLogin.setOnClickListener(this::onQqLoginClick);

        tvYhxy.setOnClickListener(LoginAc::onUserAgreementClick);

        tvYsxy.setOnClickListener(LoginAc::onPrivacyClick);

        tvPwdLogin.setOnClickListener(this::onPwdLoginClick);

        // One listener receives both the environment-check result and the later login-token
        // result, and the code of the parsed TokenRet decides which step follows.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The SDK delivers its result as a JSON string, which is parsed into TokenRet to
                // read the code and token.
                TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                String resultCode = tokenRet.getCode();
                if ("".equals(resultCode)) {
                    // The static flag is set before the token request, so this request happens at
                    // most once per process even if the activity is recreated; a login already
                    // begun through checkAgreement also suppresses it.
                    if(!BaseApplication.oneClickHandled){
                        BaseApplication.oneClickHandled = true;
                        if (pendingLogin) {
                            return;
                        }

                        // Opens the carrier auth page with a 5000 ms timeout; its outcome returns
                        // through this same listener.
                        authHelper.getLoginToken(LoginAc.this, 5000);
                        trackLoginPage("oneclick_yes");
                    }
                } else if ("".equals(resultCode)
                        || "".equals(resultCode)
                        || "".equals(resultCode)
                        || "".equals(resultCode)
                        || "".equals(resultCode)) {
                    // Records that the one-click page was unavailable and clears any loading state
                    // on the auth page.
                    trackLoginPage("oneclick_no");
                    authHelper.hideLoginLoading();
                } else {
                    if ("".equals(resultCode)) {
                        // The token from the auth page is exchanged with the server only after the
                        // agreement dialog in oneClickLogin is confirmed.
                        oneClickLogin(tokenRet.getToken());
                    } else {
                        authHelper.hideLoginLoading();
                    }
                }

            }

            @Override
            public void onTokenFailed(String s) {
                // A failed token request only clears the auth page's loading state and shows
                // nothing to the user.
                authHelper.hideLoginLoading();
            }
        });
        authHelper.setAuthSDKInfo("");
        // Asynchronous check; its result arrives in onTokenSuccess or onTokenFailed above rather
        // than as a return value.
        authHelper.checkEnvAvailable(2);
        // Styles the SDK-hosted auth page; the privacy box starts accepted and is hidden, so the
        // agreement is settled in oneClickLogin instead.
        AuthUIConfig authUIConfig = new AuthUIConfig.Builder()
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSwitchAccText("\u5176\u4ed6\u624b\u673a\u53f7\u7801\u767b\u5f55 >")
            .setAppPrivacyOne("\u793a\u4f8b\u5e94\u7528\u7528\u6237\u534f\u8bae", Constants.AGREEMENT_URL)
            .setAppPrivacyTwo("",Constants.PRIVACY_URL)
            .setLogoImgPath("icon_login_onekey_logo")
            .setSloganText("")
            .setSwitchAccTextColor(getResources().getColor(R.color.login_switch_account))
            .setLogoHeight(45)
            .setLogoWidth(99)
            .setStatusBarHidden(true)
            .setLogBtnText("\u672c\u673a\u53f7\u7801\u4e00\u952e\u767b\u5f55")
            .setLogBtnTextColor(Color.WHITE)
            .setLogoHidden(false)
            .setNavReturnHidden(true)
            .setLogBtnBackgroundDrawable(getDrawable(R.drawable.common_button_enabled_style))
            .setNavColor(0)
            .setNavText("")
            .setNavTextColor(Color.WHITE)
            .setNumberColor(Color.WHITE)
            .setNumberSize(28)
            .setPrivacyState(true)
            .setCheckboxHidden(true)
            .setAuthPageActIn("auth_activity_in", "auth_activity_out")
            .setPageBackgroundPath("login_bg_login_onekey")
            .setUncheckedImgPath("base_login_checked_white")
            .setCheckedImgPath("base_login_unchecked")
            .create();

        authHelper.setAuthUIConfig(authUIConfig);

        // Adds a custom layout to the auth page so WeChat and QQ logins are reachable from it,
        // gated by the same agreement check as the buttons on this screen.
        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.layout_onekey_login_way, new AbstractPnsViewDelegate() {
                @Override
                public void onViewCreated(View view) {
                    findViewById(R.id.tvWxLogin).setOnClickListener(this::onWechatClick);
                    findViewById(R.id.tvQQLogin).setOnClickListener(this::onQqClick);
                }

                private void onWechatClick(View view) {
                    if (!checkAgreement(loginTypeWechat))
                        return;

                    loginWithWechat();
                }

                private void onQqClick(View view) {
                    if (!checkAgreement(loginTypeQq))
                        return;

                    loginWithQq();
                }
            })
            .build();
        authHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String s1) {
                // Leaves the auth page when the control id reported by the SDK matches, returning
                // the user to this screen.
                if ("".equals(s)) {
                    authHelper.quitLoginPage();
                }
            }
        });
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    private void onSendCodeClick(View v) {
        sendSmsCode();
    }

    private void onWxLoginClick(View v) {
        if (!checkAgreement(loginTypeWechat))
            return;

        loginWithWechat();
    }

    private void onQqLoginClick(View v) {
        if (!checkAgreement(loginTypeQq))
            return;

        loginWithQq();
    }

    /**
     * These two handlers need no instance state and only open the agreement or privacy page in the
     * in-app web view.
     */
    private static void onUserAgreementClick(View v) {
        RouteNavigator.goWeb(Constants.AGREEMENT_URL);
    }

    private static void onPrivacyClick(View v) {
        RouteNavigator.goWeb(Constants.PRIVACY_URL);
    }

    private void onPwdLoginClick(View v) {
        // The password screen's result comes back through onActivityResult, when it reports
        // REQUEST_LOGIN with RESULT_OK.
        PwdLoginAc.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Tracks the attempt, then stops with a toast if the network check fails, before any SDK call.
     */
    private void loginWithWechat() {
        AnalyticsTracker.getInstance().track("wechat");
        if(!NetworkUtils.checkNetwork(this,"")){
            ToastUtil.show(this, "");
            return;
        }

        // Clears any cached WeChat authorization so getPlatformInfo asks again and returns fresh
        // credentials.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Reads the openid, accessToken and unionid keys from the Umeng result map; any
                // missing key arrives as null in the server request.
                String openId = map.get("openid");
                String accessToken = map.get("accessToken");
                String unionId = map.get("unionid");
                loginWithWechatToken(accessToken, openId, unionId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Shows the numeric error code from the SDK callback.
                ToastUtil.show(LoginAc.this,""+i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.show(LoginAc.this,"");
            }
        });
    }

    /**
     * Unlike WeChat, this path neither checks the network nor clears a cached authorization before
     * asking Umeng for QQ credentials.
     */
    private void loginWithQq() {
        AnalyticsTracker.getInstance().track("qq");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String id = map.get("openid");
                String token = map.get("accessToken");
                loginWithQqToken(token, id);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.show(LoginAc.this,""+i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.show(LoginAc.this,"");
            }
        });

    }

    /**
     * The dialog is built on the application context from AppContextHolder rather than on this
     * activity. Cancelling it only clears the auth page's spinner, and confirming it sends the
     * carrier token to the server.
     */
    private void oneClickLogin(String token) {
        new AgreementDialog(AppContextHolder.getContext())
            .setCallback(new AgreementDialog.Callback() {
                @Override
                public void onCancel() {
                    authHelper.hideLoginLoading();
                }

                @Override
                public void onConfirm() {
                    AnalyticsTracker.getInstance().track("oneclick_cellphone");
                    showLoading();

                    Map<String, Object> reqParams = new ArrayMap<>();
                    reqParams.put("token",token);
                    ApiProvider.rxUserApi()
                        .loginByOneKeyRx(RequestBuilder.build(reqParams))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetHelperObserver(new ApiResultCallback<ApiResponse<LoginBean>>() {
                            @Override
                            public void onSuccess(ApiResponse<LoginBean> apiResponse) {
                                // Both outcomes clear the auth page's spinner and this activity's
                                // loading view; only success goes on to the shared IM and session
                                // steps.
                                authHelper.hideLoginLoading();
                                hideLoading();
                                handleLoginResponse(apiResponse);
                            }

                            @Override
                            public void onFail(String s) {
                                authHelper.hideLoginLoading();
                                ToastUtil.show(LoginAc.this,s);
                                hideLoading();
                            }
                        }));
                }
            })
            .show();

    }

    public void loginNim(String userId, String imPwd, RequestCallback<LoginInfo> callback) {
        // The numeric user id is mapped to the IM account name by IdUtils, and the login completes
        // asynchronously through the caller's callback.
        String loginAccount = IdUtils.toImAccount(userId);
        LoginInfo loginInfo = new LoginInfo(loginAccount, imPwd);
        NIMClient.getService(AuthService.class).login(loginInfo)
            .setCallback(callback);
    }

    /**
     * Returns true if the agreement is accepted; otherwise asks for it and
     * resumes the chosen login once the user confirms.
     */
    private boolean checkAgreement(final int type){
        // Set on every call, including when the box is already checked, so any button press stops
        // the one-click token request.
        pendingLogin = true;
        if(!selectLoginAgreement.isChecked()){
            // Confirming ticks the box and replays the chosen login directly, without passing
            // through this check again; the type codes are distinct, so at most one of the three
            // branches runs.
            new AgreementDialog(AppContextHolder.getContext())
                .setCallback(new AgreementDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        selectLoginAgreement.setChecked(true);
                        if(type == loginTypeSms){
                            loginWithSmsCode();
                        }

                        if(type == loginTypeQq){
                            loginWithQq();
                        }

                        if(type == loginTypeWechat){
                            loginWithWechat();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
            // False tells the caller to stop: the login either resumes from the dialog's confirm
            // or is dropped on cancel.
            return false;
        }
        return true;
    }

    /**
     * Exchanges the WeChat authorization for an app login.
     */
    private void loginWithWechatToken(String token, String openId, String unionId) {
        showLoading();
        // The server expects the WeChat credentials under the keys accessToken, openId and
        // unionId, and the reply goes through the same handling as every other login.
        Map<String, Object> params = new ArrayMap<>();
        params.put("accessToken", token);
        params.put("openId", openId);
        params.put("unionId", unionId);
        ApiProvider.rxUserApi()
            .loginByWechatRx(RequestBuilder.build(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetHelperObserver(new ApiResultCallback<ApiResponse<LoginBean>>() {
                @Override
                public void onSuccess(ApiResponse<LoginBean> apiResponse) {
                    hideLoading();
                    handleLoginResponse(apiResponse);
                }

                @Override
                public void onFail(String s) {
                    ToastUtil.show(LoginAc.this,s);
                    hideLoading();
                }
            }));
    }

    /**
     * Exchanges the QQ credentials for an app login the same way as WeChat, but without a unionId.
     */
    private void loginWithQqToken(String tokenQq, String openId) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("accessToken", tokenQq);
        params.put("openId", openId);
        ApiProvider.rxUserApi()
                .loginByQqRx(RequestBuilder.build(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver(new ApiResultCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> apiResponse) {
                        hideLoading();
                        handleLoginResponse(apiResponse);
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.show(LoginAc.this,s);
                        hideLoading();
                    }
                }));
    }

    private void handleLoginResponse(ApiResponse<LoginBean> apiResponse){
        // Shared by the one-click, WeChat, QQ and password paths. It requires the response data
        // and its profile to be non-null, and it always signs into IM before any session state is
        // saved.
        loginNim(String.valueOf(apiResponse.getData().getProfile().getUserId()), apiResponse.getData().getImPassword(), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginInfo((LoginInfo) o);
            }

            public void handleLoginInfo(LoginInfo loginInfo){
                // The session is stored before navigating, so whichever screen opens next can read
                // the logged-in user.
                UserSession.getInstance().save(apiResponse.getData());

                // An account with incomplete registration goes to profile completion and this
                // screen stays open; otherwise it finishes only once the main screen route has
                // arrived.
                if(!apiResponse.getData().isRegisterCompleted()){
                    RouteNavigator.goPerfectInfo();
                } else {
                    RouteNavigator.goMainWithCallback(LoginAc.this,
                        new RouteNavigator.NavigationListener() {
                        @Override
                        public void onArrived() {
                            finish();
                        }

                        @Override
                        public void onInterrupted() {

                        }
                    });
                }
            }

            @Override
            public void onFailed(int i) {
                // IM login failure shows only the numeric code, and the app login is not saved.
                ToastUtil.show(LoginAc.this,""+i);

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtil.show(LoginAc.this,throwable.getMessage());

            }
        } );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled password screen, is ignored here; loginOf
        // extracts the login response from the returned intent.
        if (requestCode == PwdLoginAc.REQUEST_LOGIN && resultCode == RESULT_OK) {
            handleLoginResponse(PwdLoginAc.loginOf(data));
        }
    }

    /**
     * Sends an enter_login_page event whose page_type tells whether the one-click page was shown
     * or unavailable.
     */
    private void trackLoginPage(String pageType){
        Map<String, String> params = new HashMap<>();
        params.put("page_type",pageType);
        AnalyticsTracker.getInstance().track("enter_login_page", params);
    }

    private void sendSmsCode(){
        // The account is trimmed before the empty check, so input made only of spaces is rejected
        // without a request.
        String account = etAccount.getText().toString().trim();
        if(TextUtils.isEmpty(account)){
            ToastUtil.show(this, "");
            return;
        }

        showProgress();
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", account);
        params.put("scene", "1");
        // The response is observed as LiveData tied to this activity, so callbacks stop after
        // destroy. The countdown starts only on success, so a failed send leaves the button
        // usable.
        ApiProvider.authApi()
            .sendSmsCode(RequestBuilder.build(params))
            .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(
                new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        ToastUtil.show(LoginAc.this, "");
                        smsCountDown.start();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(LoginAc.this, error);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    private void loginWithSmsCode(){
        AnalyticsTracker.getInstance().track("cellphone");
        // Only the code is validated here: empty input stops, and so do codes under four
        // characters, so "123" is rejected while "1234" is sent.
        String account = etAccount.getText().toString();
        String code = etCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            ToastUtil.show(this, "");
            return;
        }

        if(code.length() < 4){
            ToastUtil.show(this, "");
            return;
        }

        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", account);
        params.put("code", code);
        ApiProvider.authApi()
            .loginBySms(RequestBuilder.build(params))
            .observe(this, new CommonBaseObserver<ApiResponse<LoginBean>>(new ApiCallback<ApiResponse<LoginBean>>() {
                @Override
                public void onSuccess(ApiResponse<LoginBean> apiResponse) {
                    onLoginSuccess(apiResponse);

                }

                // Repeats the steps of handleLoginResponse inline: IM login with the returned user
                // id and IM password, then saving the session, then routing by registration state.
                public void onLoginSuccess(ApiResponse<LoginBean> response){
                    loginNim(String.valueOf(response.getData().getProfile().getUserId()),
                    response.getData().getImPassword(), new RequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleLoginInfo((LoginInfo) o);
                        }

                        public void handleLoginInfo(LoginInfo loginInfo){
                            UserSession.getInstance().save(response.getData());

                            if(!response.getData().isRegisterCompleted()){
                                RouteNavigator.goPerfectInfo();
                            } else {
                                RouteNavigator.goMainWithCallback(LoginAc.this,
                                    new RouteNavigator.NavigationListener() {
                                    @Override
                                    public void onArrived() {
                                        finish();
                                    }

                                    @Override
                                    public void onInterrupted() {

                                    }
                                });
                            }
                        }


                        @Override
                        public void onFailed(int i) {
                            // IM failure shows the numeric code, and the user stays on this screen
                            // without a saved session.
                            ToastUtil.show(LoginAc.this,""+i);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            ToastUtil.show(LoginAc.this,throwable.getMessage());
                        }
                    });    
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                    ToastUtil.show(LoginAc.this, error);
                }

                @Override
                public boolean showErrorMsg() {
                    return false;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgress();
                }
            } ));
    }
}
