/*
 * Prompt screen shown before real-name verification. It displays a title and description taken
 * from the launch intent, and its submit button asks the server for the user's account status. If
 * the response says the ID is already verified, it opens RNIdentificationStatusAc with the
 * reported status; otherwise it opens the RNIdentificationAc form. A loading indicator covers the
 * request and is dismissed in onFinish.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

public class RNIdentificationNeedAc extends BaseAc {

    /**
     * The extras use the keys "title" and "des". initView and the injector read these same keys,
     * so renaming one means renaming all three.
     */
    public static void start(Context context, String title, String des) {
        Intent intent = new Intent(context, RNIdentificationNeedAc.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_real_name_idetification_need;
    }

    /**
     * These start empty, but initView overwrites them with getStringExtra, which gives null when
     * an extra is absent.
     */
    public String title = "";
    public String desc = "";

    @Override
    public void initView() {
        super.initView();
        // Read again here no matter what injection did, so the intent extras decide what is shown.
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("des");
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                requestUserStatus();
            }
        });
        TextView tvDesc = findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }


    /**
     * 请求个人信息得到用户账号状态
     */
    private void requestUserStatus() {
        // showLoading is paired with dismissLoading in onFinish.
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatus>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse<UserStatus> response) {
                // Assumes that a successful response carries non-null data.
                if (response.getData().isIdcardAuth()) {
                    //实名认证过了，显示认证的状态
                    RNIdentificationStatusAc.start(RNIdentificationNeedAc.this, response.getData().getIdcardAuthStatus());
                } else {
                    // This screen is not finished in either branch, so Back from the next screen
                    // returns here.
                    RNIdentificationAc.start(RNIdentificationNeedAc.this);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(RNIdentificationNeedAc.this, msg);
            }
        }));
    }
}
