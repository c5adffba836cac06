/*
 * Lets the user set a teenager-mode password or, when launched to turn the mode off, verify the
 * existing one. start passes the action type as an Intent extra. initView reads it and, for
 * verification, changes the texts and shows the forgot link. The same value then becomes the
 * opType sent to operateTeenager, and success finishes the screen. Views and clicks are bound
 * through annotations by TeenAgersSetPwdAc_ViewBinding.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.king.view.splitedittext.SplitEditText;

import java.util.Map;

public class TeenAgersSetPwdAc extends BaseAc {
    /**
     * These values double as the opType sent to the server: 0 turns the mode off after verifying,
     * and 1 turns it on with a new password.
     */
    public final static int ACTION_VERIFY = 0;
    public final static int ACTION_SET = 1;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.splitEditText)
    SplitEditText splitEditText;
    @BindView(R2.id.tvPwdTitle)
    TextView tvPwdTitle;
    @BindView(R2.id.tvPwdDes)
    TextView tvPwdDes;
    @BindView(R2.id.tvForgetPwd)
    TextView tvForgetPwd;

    /**
     * Overwritten in initView from the launch Intent. submitPassword reads it later, so a request
     * before initView would always send 0.
     */
    private int actionType = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeenAgersSetPwdAc.class);
        intent.putExtra("actionType", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers_set_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra falls back to ACTION_SET, so a plain Intent without the key opens the
        // set-password form. The views used below must already be bound, otherwise these calls
        // fail on null.
        actionType = getIntent().getIntExtra("actionType", ACTION_SET);
        if (actionType == ACTION_VERIFY) {
            tvPwdDes.setText("关闭青少年模式时，请输入开启时设置的密码");
            tvPwdTitle.setText("");
            // The forgot link is turned on only in verify mode; in set mode it keeps the
            // visibility given by the layout.
            tvForgetPwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves both views, telling them apart by identity against the bound fields.
     */
    @OnClick({R2.id.tvSubmit, R2.id.tvForgetPwd})
    public void onViewClicked(View view) {
        if (view == tvSubmit) {
            submitPassword(splitEditText.getText().toString());
        }
        if (view == tvForgetPwd) {
            TeenAgersForgetPwdAc.start(this);
        }
    }

    private void submitPassword(String password) {
        Map<String, Object> params = new ArrayMap<>();
        // For example, in verify mode this posts opType 0 with the typed digits.
        params.put("opType", actionType);//0:关闭 1:开启
        params.put("password", password);
        ApiProvider.mainApi().operateTeenager(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> bean) {
                if (actionType == ACTION_VERIFY) {
                    ToastUtil.make(TeenAgersSetPwdAc.this, "").show();
                } else {
                    ToastUtil.make(TeenAgersSetPwdAc.this, "").show();
                }
                // Finishes in either mode once the server accepts the request.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int code, String errMsg) {
                // The base handler runs first; the server's message is then shown as a toast.
                super.onErrorCode(code, errMsg);
                ToastUtil.show(TeenAgersSetPwdAc.this, errMsg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

}
