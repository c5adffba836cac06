/*
 * Teen-mode screen. Every time it resumes, it fetches the teen-mode state from getTeenagerInfo,
 * stores it in teenagerOpen and sets the button and title text. The main button opens
 * TeenAgersSetPwdAc, passing 1 when the mode is off and 0 when it is on. canClose, read from the
 * launch intent, decides whether the close icon and Back just finish this screen or call
 * AppContextHolder.exitApp. A response that reports the mode off sets canClose to true.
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
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.TeenAgerInfoBean;
import com.teltemex.module_base.room.AppContextHolder;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

public class TeenAgersAc extends BaseAc {
    @BindView(R2.id.open_bt)
    TextView tvOpen;
    @BindView(R2.id.tvTeenAgerTitle)
    TextView tvTeenAgerTitle;

    /**
     * With canClose false, leaving this screen exits the app until a response reports teen mode
     * off.
     */
    public static void start(Context context,boolean canClose) {
        Intent intent = new Intent(context, TeenAgersAc.class);
        intent.putExtra("canClose",canClose);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers;
    }
    /**
     * Defaults to true, and initView reads the extra with the same default.
     */
    private boolean canClose=true;
    /**
     * False until the first response arrives, so a tap before then opens the set-password screen
     * with 1.
     */
    private boolean teenagerOpen;
    @Override
    public void initView() {
        super.initView();
        canClose=getIntent().getBooleanExtra("canClose",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the text in step with changes made on screens opened
        // from here, such as TeenAgersSetPwdAc.
        loadTeenAgerStatus();
    }
    @OnClick({R2.id.open_bt, R2.id.ivRight})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding's listeners, so the clicked view is
        // compared with the bound instances to tell which one it was.
        if (view == tvOpen) {
            if (!teenagerOpen) {
                TeenAgersSetPwdAc.start(this, 1);
            } else {
                TeenAgersSetPwdAc.start(this, 0);
            }
        }
        // The close icon follows the same rule as onBackPressed.
        if (view == ivRight) {
            if(canClose){
                finish();
            }else{
                AppContextHolder.exitApp((Context) this);
            }
        }
    }

    private void loadTeenAgerStatus() {
        ApiProvider.mainApi().getTeenagerInfo(RequestBuilder.build(new ArrayMap<String, Object>())).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<TeenAgerInfoBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<TeenAgerInfoBean> response) {
                teenagerOpen = response.getData().isOpen();
                if (response.getData().isOpen()) {
                    tvOpen.setText("关闭青少年模式");
                    tvTeenAgerTitle.setText("青少年模式已开启");
                } else {
                    // Once the mode is reported off, leaving no longer exits the app, even if the
                    // screen was launched with canClose false.
                    canClose=true;
                    tvOpen.setText("开启青少年模式");
                    tvTeenAgerTitle.setText("青少年模式已未开启");
                }
            }
        }));
    }
    @Override
    public void onBackPressed() {
        // This never calls super, so it replaces the default Back handling entirely.
        if (canClose) {
            finish();
        } else {
            AppContextHolder.exitApp((Context) this);
        }
    }
}
