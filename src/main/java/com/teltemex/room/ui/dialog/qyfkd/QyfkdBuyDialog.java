/*
 * Shows a centered purchase dialog where the user picks a quantity and buys that many chances of
 * type "island". The quantity lives in numberInput, and count mirrors it. The plus and minus
 * buttons rewrite the text, and the TextWatcher turns each new value into a cost of count × 10 on
 * needMoneyText. buy() sends the typed text as "times"; on success it shows the new coin balance
 * and hands the returned account to the BuyListener. refresh() (through loadCoins()) fetches the
 * coin balance on its own, and the home dialog calls it right after showing this dialog.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.GetLotteryAccountBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.Map;

public class QyfkdBuyDialog extends BaseCenterDialog {
    /**
     * Receives the updated account after a successful purchase; the home dialog sets it again
     * every time it shows this dialog.
     */
    private BuyListener buyListener;
    private TextView needMoneyText;
    private EditText numberInput;
    private TextView buyButton;
    private TextView coinText;
    /**
     * Last quantity read from or written to numberInput, starting at 1; buy() sends the field's
     * text, not this value.
     */
    private int count = 1;
    private ImageView headFrameImage;

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_buy;
    }

    @Override
    public void initView(View view) {
        headFrameImage = view.findViewById(R.id.ivHeadFrame);
        needMoneyText = view.findViewById(R.id.tvNeedMoney);
        buyButton = view.findViewById(R.id.tvBuy);
        coinText = view.findViewById(R.id.tvCoin);
        numberInput = view.findViewById(R.id.etNumber);

        buyButton.setOnClickListener(this::onBuyClick);
        view.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // An empty field restarts at 1; otherwise the typed value goes up by one, e.g. "4"
                // becomes "5", and setText fires the TextWatcher, so the cost label reads 50.
                String numStr = numberInput.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    count = 1;
                } else {
                    count = Integer.parseInt(numStr);
                    count++;
                }
                numberInput.setText(String.valueOf(count));
                // Puts the cursor after the new digits so further typing appends to them.
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });
        ImageLoader.getInstance().loadImage(headFrameImage, "http://static.cdn.example/dress/island.png");

        view.findViewById(R.id.ivSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                String numStr = numberInput.getText().toString();
                // An empty field counts as 1, so the minus button only acts on values above 1;
                // e.g. "2" becomes "1", while "1" stays as it is.
                count = TextUtils.isEmpty(numStr) ? 1 : Integer.parseInt(numStr);
                if (count <= 1) return;
                if (TextUtils.isEmpty(numStr)) {
                    count = 1;
                } else {
                    count = Integer.parseInt(numStr);
                    count--;
                }
                numberInput.setText(String.valueOf(count));
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field skips the update, so count and the cost label keep their last
                // values until digits are typed again; e.g. typing "7" shows 70.
                if (!TextUtils.isEmpty(editable.toString())) {
                    count = Integer.parseInt(editable.toString());
                    needMoneyText.setText("" + count * 10 + "");
                }
            }
        });
        // Starts the cursor at the end of whatever text the layout put in the field.
        numberInput.setSelection(numberInput.getText().toString().length());
    }

    private void onBuyClick(View v) {
        buy();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void refresh() {
        loadCoins();
    }

    /**
     * Does nothing when the field is empty. Otherwise the request carries the quantity as the
     * typed string under "times" and the fixed type "island".
     */
    public void buy() {
        String numStr = numberInput.getText().toString();
        if (TextUtils.isEmpty(numStr)) return;
        Map<String, Object> request = new ArrayMap<>();
        request.put("times", numStr);
        request.put("type", "island");
        // The response is observed with this dialog as lifecycle owner, so the callbacks are bound
        // to its lifecycle.
        ApiProvider.roomApi().buyLottery(RequestBuilder.build(request))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<GetLotteryAccountBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<GetLotteryAccountBean> result) {
                        handleBuy(result);
                    }

                    public void handleBuy(ApiResponse<GetLotteryAccountBean> result) {
                        ToastUtil.show(getContext(), "");
                        // Shows the balance returned by the purchase, so no separate loadCoins()
                        // call is needed afterwards.
                        coinText.setText(result.getData().getCoin() + "");
                        // Passes the whole account to the home dialog, which copies its coin and
                        // times values into its own labels.
                        buyListener.onBuy(result.getData());
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Error code 1005002 additionally opens the "koi_coupon" pay page; the
                        // server message is toasted for every error code.
                        if (code == 1005002) {
                            openCouponPage();
                        }
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }

    private void openCouponPage() {
        RouteNavigator.goPay("koi_coupon");
    }

    /**
     * Sends an empty request and uses only the coin value of the returned account. showErrorMsg
     * returns false, and onFail shows the failure message as a toast itself.
     */
    public void loadCoins() {
        ArrayMap<String, Object> request = new ArrayMap<>();
        ApiProvider.roomApi().getLotteryAccount(RequestBuilder.build(request))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<GetLotteryAccountBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<GetLotteryAccountBean> result) {
                        handleCoins(result);
                    }

                    public void handleCoins(ApiResponse<GetLotteryAccountBean> result) {
                        coinText.setText(result.getData().getCoin() + "");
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
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }

    /**
     * Implemented by the home dialog through a method reference to update its coin and times
     * labels.
     */
    public interface BuyListener {
        public void onBuy(GetLotteryAccountBean bean);
    }
}
