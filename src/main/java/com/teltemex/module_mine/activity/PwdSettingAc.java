/*
 * Reads an old password, a new one and its repetition. It checks locally that the new one is
 * non-empty and typed the same twice, then sends old and new to the bind-password endpoint. On
 * success it shows a toast and closes the screen. The old-password field is not checked here and
 * is sent as typed, empty or not.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.widget.ClearEditText;

import java.util.Map;

/**
 * Sets or changes the login password (auth/bind-password); a change needs the old one.
 */
public class PwdSettingAc extends BaseAc {

    ClearEditText etOldPwd;
    ClearEditText etNewPwd;
    ClearEditText etReNewPwd;
    TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PwdSettingAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pwd_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("登录密码");
        tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etNewPwd.getText().toString();
        // The field is not trimmed, so a password made only of spaces passes this check.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }
        // The comparison is exact, case and spaces included; e.g. "abc1" and "abc1 " differ and
        // stop here with the mismatch toast.
        if (!TextUtils.equals(password, etReNewPwd.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("oldPassword", etOldPwd.getText().toString());
        params.put("password", password);
        ApiProvider.mainApi().bindPassword(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // finish() is called only here, so a failed request leaves the screen open
                        // with the typed values.
                        ToastUtil.show(PwdSettingAc.this, "密码已设置");
                        finish();
                    }
                }));
    }
}
