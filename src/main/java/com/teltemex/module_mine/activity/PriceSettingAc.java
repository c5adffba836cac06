/*
 * Fetches the current call price and the list of allowed prices, shows the current one, and opens
 * a picker over that list when the price row is tapped. A pick sends the chosen price, and the
 * label changes only after the server accepts it. The picker opens only once the fetch has stored
 * priceInfo, so taps before that do nothing.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.TextView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.PriceSettingBean;
import com.teltemex.module_base.base_util.PickerUtils;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * The price others pay to call me (user/price-info); a choice from the picker is saved with
 * user/price-setting.
 */
public class PriceSettingAc extends BaseAc {

    private TextView tvPrice;
    /**
     * The last fetched settings; null until the first successful fetch, which the click handler
     * checks.
     */
    private PriceSettingBean priceInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PriceSettingAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_price_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("价格设置");
        tvPrice = findViewById(R.id.tvPrice);
        findViewById(R.id.llPrice).setOnClickListener(v -> {
            if (priceInfo != null) {
                // Only the first picker index is read, and it selects from the same list the
                // picker was built from.
                PickerUtils.showOptionsPicker(this, priceInfo.getPriceList(),
                        (option, option2, option3, view) -> savePrice(priceInfo.getPriceList().get(option).getPrice()));
            }
        });
        // The price is fetched once in initView, not on resume, so the label shows the fetched
        // value or the last saved pick.
        ApiProvider.mainApi().getPriceInfo(RequestBuilder.build(new ArrayMap<String, Object>())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<PriceSettingBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PriceSettingBean> response) {
                        priceInfo = response.getData();
                        tvPrice.setText(String.valueOf(priceInfo.getPrice()));
                    }
                }));
    }

    private void savePrice(int price) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("price", price);
        ApiProvider.mainApi().setPriceSetting(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // The label shows the price that was sent, not a value from the response;
                        // e.g. picking the entry with price 30 shows 30 once the save succeeds.
                        tvPrice.setText(String.valueOf(price));
                    }
                }));
    }
}
