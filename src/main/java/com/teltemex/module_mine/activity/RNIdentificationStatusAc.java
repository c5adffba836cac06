/*
 * Shows the result of real-name verification for the status passed at launch: 0 under review, 1
 * verified, 2 failed, as the start documentation lists. Each status picks an icon and sets the
 * status text. Only status 1 shows the content block and fetches the verified name and ID number
 * from getIdCardInfo to fill it. The submit button just closes the screen. The views are bound
 * through @BindView before initView uses them.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.UserStatusInfoBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

@Route(path = "/module_mine/Identificationstatus")
public class RNIdentificationStatusAc extends BaseAc {
    /**
     * Defaults to 1, the verified case; initView reassigns it from the intent with the same
     * default.
     */
    public int status = 1;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvRealName)
    TextView tvRealName;
    @BindView(R2.id.tvRealCard)
    TextView tvRealCard;
    @BindView(R2.id.ivStatus)
    ImageView ivStatus;
    @BindView(R2.id.llContent)
    LinearLayout llContent;
    @BindView(R2.id.tvStatus)
    TextView tvStatus;


    /**
     * 启动本页面
     *
     * @param status 实名认证的状态 0 审核中 1认证成功，2认证失败
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, RNIdentificationStatusAc.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_real_name_idetification_success;
    }

    @Override
    public void initView() {
        super.initView();
        // A launch without the extra therefore shows the verified view and sends the info request.
        status = getIntent().getIntExtra("status", 1);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        // A value other than 0, 1 or 2 matches no branch, so the layout's own icon, text and
        // content visibility stay as they are.
        if (status == 1) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_success);
            tvStatus.setText("");
            llContent.setVisibility(View.VISIBLE);
            // Called only in the verified case, so the other states never send the info request.
            loadRealNameInfo();
        } else if (status == 0) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_in_review);
            tvStatus.setText("");
            // GONE hides the content block and also removes it from the layout, so it takes no
            // space.
            llContent.setVisibility(View.GONE);
        } else if (status == 2) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_faile);
            tvStatus.setText("");
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * 获取认证信息
     */
    private void loadRealNameInfo() {
        // The request is built from an empty map.
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getIdCardInfo(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatusInfoBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<UserStatusInfoBean> response) {
                // The two rows are filled only on success. On failure they keep the layout's text,
                // and a toast shows the message.
                tvRealName.setText(response.getData().getName());
                tvRealCard.setText(response.getData().getIdcard());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(RNIdentificationStatusAc.this, msg);
            }
        }));

    }
}
