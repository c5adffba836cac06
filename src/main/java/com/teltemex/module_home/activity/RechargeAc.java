/*
 * Routed wallet screen showing the coin count and cash balance, with links to payment, exchange,
 * history and agreement pages. initView only wires click handlers. Balances are fetched by
 * loadAccountInfo on every onResume, so coming back from ExchangeAc or a payment page shows
 * updated values. Most links open web pages through RouteNavigator using constants, while the
 * exchange button starts ExchangeAc directly.
 */
package com.teltemex.module_home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.text.DecimalFormat;

@Route(path = "/module_home/recharge")
public class RechargeAc extends BaseAc {

    @BindView(R2.id.ivRight)
    TextView ivRight;
    @BindView(R2.id.tvCashJf)
    TextView tvCashJf;
    @BindView(R2.id.tvCoin)
    TextView tvCoin;
    @BindView(R2.id.tvCashOut)
    TextView tvCashOut;
    @BindView(R2.id.tvPayHistory)
    TextView tvPayHistory;
    @BindView(R2.id.tvPay)
    TextView tvPay;


    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_recharge;
    }

    @Override
    public void initView() {
        super.initView();
        // The header's right-hand view is used as a text button that leads to the diamond detail
        // page.
        ivRight.setText("星钻明细");
        tvPayHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RouteNavigator.goWeb(Constants.PAY_HISTORY_PAGE);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Opens the payment route with the coinpack argument.
                RouteNavigator.goPay("coinpack");
            }
        });

        // Method references to the static helpers below; their View parameter exists only to match
        // the click listener signature.
        ivRight.setOnClickListener(RechargeAc::openDiamondDetail);
        tvCashOut.setOnClickListener(RechargeAc::openWithdraw);

        findViewById(R.id.tvExchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                ExchangeAc.start(RechargeAc.this);
            }
        });


        findViewById(R.id.tvExchangeHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RouteNavigator.goWeb(Constants.EXCHANGE_HISTORY_PAGE);
            }
        });

        findViewById(R.id.tvPayXy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RouteNavigator.goWeb(Constants.PAY_AGREEMENT_PAGE);
            }
        });
    }

    private static void openDiamondDetail(View view) {
        RouteNavigator.goWeb(Constants.DIAMOND_DETAIL_PAGE);
    }

    private static void openWithdraw(View view) {
        RouteNavigator.goWeb(Constants.CASH_OUT_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView refreshes the balances each time the screen comes
        // back to the front.
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        ArrayMap<String, Object> body = new ArrayMap<>();
        // Relies on the observer's default error handling, since neither onFail nor showErrorMsg
        // is overridden.
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(body)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> data) {

                // Coin is shown as the raw number, while cash is converted from hundredths: 1234
                // shows as 12.34.
                tvCoin.setText(String.valueOf(data.getData().getCoin()));

                float num = (float) data.getData().getCash() / 100f;
                String format = new DecimalFormat("0.00").format(num);

                tvCashJf.setText(format + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));
    }
}
