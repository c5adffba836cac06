/*
 * Offers two actions: opening the password-setting screen, and deleting the account after a
 * confirmation dialog. Confirming dismisses the dialog and sends the destroy request with an empty
 * parameter map. Only a successful response calls logout() from the base activity. The loading
 * state shown before the request is hidden when the observer finishes.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

/**
 * Account management: the login password, and deleting the account (user/destroy), after which
 * the session ends.
 */
public class AccountManagerAc extends BaseAc {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManagerAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_account_manager;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("账号管理");
        findViewById(R.id.llPwdSetting).setOnClickListener(v -> PwdSettingAc.start(this));
        findViewById(R.id.llLogoff).setOnClickListener(v -> confirmDestroy());
    }

    private void confirmDestroy() {
        // A new dialog is built on each tap; its message warns that the account's data and records
        // are deleted and cannot be recovered.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("注销账号");
        dialog.setMessageText("注销后账号的资料与记录将被删除且无法恢复，确定注销吗？");
        dialog.setConfirmButton("注销", v -> {
            dialog.dismiss();
            destroyAccount();
        });
        dialog.setCancelButton("", null);
        dialog.show();
    }

    private void destroyAccount() {
        showLoading();
        // The endpoint takes no fields, yet an empty map still goes through RequestBuilder to
        // build the request.
        ApiProvider.mainApi().destroyUser(RequestBuilder.build(new ArrayMap<String, Object>())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // logout() is inherited from BaseAc; the session ends only after the
                        // server confirms the deletion.
                        logout();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                }));
    }
}
