/*
 * Collects a nickname and a gender, sends both with the user-update request, and on success writes
 * them into the stored UserInfo, clears the profile-completion flag and opens the main screen.
 * initView wires the submit button. submit checks the input, shows the loading state and sends the
 * request. The observer hides the loading state when the request ends. The local profile changes
 * only after the server accepts the update.
 */
package com.teltemex.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Completes a new account's profile (nickname and gender, user/update), then opens the main
 * screen.
 */
@Route(path = "/module_login/PerfectInfo")
public class PerfectInfoAc extends BaseAc {

    /** UserInfo.gender of the two choices. */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 0;

    private EditText etNickname;
    private RadioGroup rgGender;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PerfectInfoAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_perfect_info;
    }

    @Override
    public void initView() {
        super.initView();
        etNickname = findViewById(R.id.etNickname);
        rgGender = findViewById(R.id.rgGender);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The nickname is trimmed, so input of only spaces counts as empty and stops at the toast
        // asking for a nickname.
        String nickname = etNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtil.show(this, "请输入昵称");
            return;
        }
        // Only the female button maps to GENDER_FEMALE; the male button and no selection at all
        // (id -1) both send GENDER_MALE.
        int gender = rgGender.getCheckedRadioButtonId() == R.id.rbFemale ? GENDER_FEMALE : GENDER_MALE;
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("nickname", nickname);
        params.put("gender", gender);
        // The request's LiveData is observed with this activity as lifecycle owner, so the
        // callback follows this screen's lifecycle.
        ApiProvider.mainApi().updateUser(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // The stored profile is filled from the values that were sent, not from
                        // the response body, then saved back so later reads get the new nickname
                        // and gender.
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        userInfo.setNickname(nickname);
                        userInfo.setGender(gender);
                        UserManager.getInstance().saveUserInfo(userInfo);
                        // The flag is cleared before navigating, so the completion step is not
                        // asked for again; finish() takes this screen off the back stack.
                        AppConfig.setPerfectUserInfoNeeded(false);
                        RouteNavigator.goMain();
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Pairs with the showLoading call made before the request.
                        hideLoading();
                    }
                }));
    }
}
