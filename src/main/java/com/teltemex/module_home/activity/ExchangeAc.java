/*
 * Screen for turning the account's cash balance into coin packages or a typed amount. initView
 * wires the package grid, the text input and two buttons, then loadExchangeConfig fills in the
 * balance and the package list. Tapping a package clears the typed amount, and typing an amount
 * over 10 clears the package selection. The exchange button goes through confirmExchange, then a
 * dialog, then exchange. A successful exchange calls loadAccountInfo, which refreshes the balance
 * shown and the maximum allowed.
 */
package com.teltemex.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.ExchangeConfigBean;
import com.teltemex.module_base.base_api.res_data.ExchangeItemBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_home.R;
import com.teltemex.module_home.adapters.ExchangeAdapter;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeAc extends BaseAc implements ExchangeAdapter.OnItemSelectListener {

    private RecyclerView          goodsView;
    private TextView              cashMoneyText;
    private ExchangeAdapter       exchangeAdapter;
    /**
     * Same list instance handed to the adapter in loadExchangeConfig; clearSelection walks it to
     * reset each item's selected flag.
     */
    private List<ExchangeItemBean> goods = new ArrayList<>();
    private EditText              exchangeInput;
    /**
     * Whole units from the server cash value divided by 100 with integer division, e.g. 1234 gives
     * 12.
     */
    private int                   maxExchangeAmount; // 能够兑换的最大值
    /**
     * Set from the input text by the watcher; 0 when the text is empty or not an integer.
     */
    private int                   exchangeAmount; //  输入的兑换数
    /**
     * Package picked through onSelect, or null after clearSelection; when non-null the exchange
     * button sends its target value and id instead of exchangeAmount.
     */
    private ExchangeItemBean      selectedItem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_exchange;
    }

    @Override
    public void initView() {
        super.initView();

        goodsView = findViewById(R.id.rvGoods);
        cashMoneyText = findViewById(R.id.tvCashMoney);
        exchangeInput = findViewById(R.id.etExchage);

        exchangeAdapter = new ExchangeAdapter();
        exchangeAdapter.setOnItemSelectListener(this);

        goodsView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        goodsView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(9.0F), false));
        goodsView.setAdapter(exchangeAdapter);

        // The request result arrives asynchronously through an observer bound to this activity, so
        // the listeners below are attached before any data shows up.
        loadExchangeConfig();

        findViewById(R.id.tvExchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                // A still-selected package wins over the typed amount; -1 as item id marks a free
                // amount, which confirmExchange then requires to be positive.
                if (selectedItem != null) {
                    confirmExchange(selectedItem.getTargetValue(), selectedItem.getItemId());
                } else {
                    confirmExchange(exchangeAmount, -1);
                }
            }
        });

        findViewById(R.id.tvExchangeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                // Only balances above 10 units can be exchanged in full; at 10 or less the tap
                // does nothing.
                if (maxExchangeAmount > 10) {
                    clearSelection();
                    exchangeAmount = maxExchangeAmount;
                    // Setting the text also fires afterTextChanged, which reparses the same value
                    // and clears the selection again since it is over 10.
                    exchangeInput.setText(maxExchangeAmount + "");
                }
            }
        });


        exchangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Empty text or anything that is not an int (including values beyond int
                    // range) throws and lands in the catch, resetting the amount to 0.
                    exchangeAmount = Integer.parseInt(s.toString());

                    // Only amounts above 10 drop the package selection; a smaller typed value
                    // leaves any selected package in place, and that package is what the exchange
                    // button uses.
                    if (exchangeAmount > 10) {
                        clearSelection();
                    }

                } catch (Exception e) {
                    exchangeAmount = 0;
                }
            }
        });
    }

    private void loadExchangeConfig() {
        ArrayMap<String, Object> body = new ArrayMap<>();
        ApiProvider.homeApi().getWithdrawConfig(RequestBuilder.build(body)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<ExchangeConfigBean>>() {
            @Override
            public void onSuccess(ApiResponse<ExchangeConfigBean> data) {
                // Cash arrives in hundredths: 1234 gives a maximum of 12 and the label 12.34.
                maxExchangeAmount = data.getData().getCash() / 100;
                float num = (float) data.getData().getCash() / 100f;
                String format = new DecimalFormat("0.00").format(num);
                cashMoneyText.setText(format + "");

                // Replaces rather than appends, so a repeated load doesn't duplicate packages.
                goods.clear();
                goods.addAll(data.getData().getToCoinConfig());
                exchangeAdapter.setList(goods);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Failures are reported by the toast in onFail below, with this returning false.
            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtil.show(ExchangeAc.this, errorMessage);
            }
        }));
    }

    /**
     * Refreshes only the balance label and maxExchangeAmount, using the same hundredths conversion
     * as loadExchangeConfig; the package list is left as it is.
     */
    private void loadAccountInfo() {
        ArrayMap<String, Object> body = new ArrayMap<>();
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(body)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> data) {
                maxExchangeAmount = data.getData().getCash() / 100;
                float num = (float) data.getData().getCash() / 100f;
                String format = new DecimalFormat("0.00").format(num);
                cashMoneyText.setText(format + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Sends amount and itemId to the server; on success the balance is reloaded, on failure the
     * server message is shown as a toast.
     */
    private void exchange(int amount, int itemId) {
        Map<String, Object> arg = new ArrayMap<>();
        arg.put("amount", amount);
        arg.put("itemId", itemId);

        ApiProvider.homeApi().withdrawCoin(RequestBuilder.build(arg)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                loadAccountInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtil.show(ExchangeAc.this, errorMessage);
            }
        }));
    }

    @Override
    public void onSelect(ExchangeItemBean selectItem) {
        // Clearing the text fires the watcher, which fails to parse the empty string and also
        // leaves exchangeAmount at 0; selectedItem is assigned after that reset.
        exchangeAmount = 0;
        exchangeInput.setText("");
        selectedItem = selectItem;
    }

    /**
     * Resets both the activity's selectedItem and the per-item flags, then redraws the whole grid.
     */
    private void clearSelection() {
        selectedItem = null;
        for (ExchangeItemBean item : goods) {
            item.setSelected(false);
        }

        exchangeAdapter.notifyDataSetChanged();
    }


    private void confirmExchange(int amount, int itemId) {

        // Rejects only when both are missing: a package id above 0 passes even with amount 0,
        // while a free amount with itemId -1 needs amount above 0.
        if (itemId <= 0 && amount <= 0) {
            ToastUtil.show(this, "请选择需要兑换的钻石");
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("确认将【" + amount + "星钻】兑换成钻石？");
        dialog.setConfirmButton("确定兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                // The captured amount and itemId are the values from when the dialog opened, not
                // from confirm time.
                exchange(amount, itemId);
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
