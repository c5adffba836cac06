package com.teltemex.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_login.R;
import com.teltemex.module_login.UserSession;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Login by phone number and password (auth/login/password); after it, the same IM login, session
 * save and next screen as the code login.
 */
public class PwdLoginAc extends BaseAc {

    private EditText etAccount;
    private EditText etPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PwdLoginAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pwd_login;
    }

    @Override
    public void initView() {
        super.initView();
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> login());
    }

    private void login() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", etAccount.getText().toString().trim());
        params.put("password", etPassword.getText().toString());
        ApiProvider.authApi().loginByPassword(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> response) {
                        loginIm(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }

    private void loginIm(LoginBean loginBean) {
        LoginInfo loginInfo = new LoginInfo(IdUtils.toImAccount(loginBean.getProfile().getUserId()), loginBean.getImPassword());
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                UserSession.getInstance().save(loginBean);
                if (!loginBean.isRegisterCompleted()) {
                    RouteNavigator.goPerfectInfo();
                    finish();
                } else {
                    RouteNavigator.goMainWithCallback(PwdLoginAc.this, new RouteNavigator.NavigationListener() {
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
            public void onFailed(int code) {
                ToastUtil.show(PwdLoginAc.this, "" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtil.show(PwdLoginAc.this, throwable.getMessage());
            }
        });
    }
}
