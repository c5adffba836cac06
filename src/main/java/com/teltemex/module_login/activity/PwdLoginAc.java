/*
 * Sends the typed mobile number and password to the password-login endpoint and hands the whole
 * response back to the calling activity as JSON in the result Intent. start needs an Activity
 * context because it uses startActivityForResult with REQUEST_LOGIN. The caller reads the answer
 * with loginOf, which parses the same extra with Gson. Nothing about the session is stored here.
 */
package com.teltemex.module_login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.LoginBean;
import com.teltemex.module_login.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Login by phone number and password (auth/login/password), opened from LoginAc for a result: the
 * login's answer goes back to LoginAc, which goes on as after the code login (IM login, session
 * save, next screen).
 */
public class PwdLoginAc extends BaseAc {

    /**
     * Request code the caller matches when the result arrives; package-private so classes in this
     * package can compare against it.
     */
    static final int REQUEST_LOGIN = 1;
    private static final String EXTRA_LOGIN = "login";

    private EditText etAccount;
    private EditText etPassword;

    /**
     * Casts the context to Activity, so an application or service context throws
     * ClassCastException here.
     */
    public static void start(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, PwdLoginAc.class), REQUEST_LOGIN);
    }

    /** The login's answer in the result of this screen. */
    static ApiResponse<LoginBean> loginOf(Intent result) {
        // The TypeToken keeps the generic type ApiResponse<LoginBean> at runtime, so Gson rebuilds
        // a LoginBean inside the response instead of a map; with no extra, getStringExtra gives
        // null and fromJson returns null.
        return new Gson().fromJson(result.getStringExtra(EXTRA_LOGIN), new TypeToken<ApiResponse<LoginBean>>() {
        }.getType());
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
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        params.put("mobile", etAccount.getText().toString().trim());
        params.put("password", etPassword.getText().toString());
        ApiProvider.authApi().loginByPassword(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> response) {
                        // The response travels as a JSON string in a plain String extra; loginOf
                        // turns it back into the object.
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_LOGIN, new Gson().toJson(response)));
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }
}
