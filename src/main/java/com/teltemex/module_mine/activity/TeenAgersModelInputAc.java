/*
 * Shows a split-digit password entry screen, routed at /module_mine/teenageinputpwd, that checks a
 * password through operateTeenager. initView wires three taps: submit sends the typed text, ivLeft
 * calls goBack, and the forgot-password link opens TeenAgersForgetPwdAc. A successful check toasts
 * and closes the screen. A failure shows the server message and leaves the screen open for another
 * try.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.ArrayMap;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.king.view.splitedittext.SplitEditText;

import java.util.Map;

@Route(path = "/module_mine/teenageinputpwd")
public class TeenAgersModelInputAc extends BaseAc {
    private SplitEditText splitEditText;

    @Override
    public void initView() {
        super.initView();
        splitEditText = findViewById(R.id.splitEditText);
        this.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submitPassword(splitEditText.getText().toString());
            }
        });
        this.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                goBack();
            }
        });
        this.findViewById(R.id.tvForgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TeenAgersForgetPwdAc.start(TeenAgersModelInputAc.this);
            }
        });
    }


    /**
     * Left empty so the system back key does nothing. The screen can only be left through ivLeft
     * or a successful check.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sends opType 2 (verify, per the inline note) with the raw entered text. Nothing checks
     * length or emptiness here, so an empty entry is posted as is. The response is observed with
     * this activity as lifecycle owner, so callbacks stop once it is destroyed.
     */
    private void submitPassword(String password) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("opType", 2);//1:设置密码 2:校验密码
        params.put("password", password);
        ApiProvider.mainApi().operateTeenager(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> bean) {
                ToastUtil.show(TeenAgersModelInputAc.this, "");
                // Closes the screen only after the server accepts the password.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String errMsg) {
                // The base failure handling runs first; then the server's message is toasted so
                // the user sees why the check failed.
                super.onFail(errMsg);
                ToastUtil.show(TeenAgersModelInputAc.this, errMsg);
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_dialog_teenagers_input_pwd;
    }
}
