/*
 * Shows a bottom-sheet dialog that lists coin products for the chosen payment channel and starts a
 * payment when one is tapped. initView wires the views, registers a broadcast receiver for WeChat
 * results, sets Alipay as the default channel, and then loads products and the coin balance. A tap
 * on a channel checkbox sets payType and reloads the products. A tap on a product in
 * PayGoodsAdapter calls onGoodsSelected, which asks the server for an order and passes it to the
 * Alipay SDK on a worker thread, to the WeChat pay API or to a WeChat mini program. Alipay results
 * come back through payHandler and WeChat results through PayResultReceiver, and on success both
 * refetch the balance.
 */
package com.teltemex.module_base.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.AliPayBean;
import com.teltemex.module_base.base_api.res_data.AliPayGoodsBean;
import com.teltemex.module_base.base_api.res_data.AliPayItemBean;
import com.teltemex.module_base.base_api.res_data.PayResult;
import com.teltemex.module_base.base_api.res_data.WxPayBean;
import com.teltemex.module_base.base_api.res_data.WxXcxPayBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.module_network.request.RequestBuilder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayDialog extends BaseBottomDialog implements View.OnClickListener, PayGoodsAdapter.OnGoodsSelectListener {
    private TextView coinText;
    private RecyclerView goodsRecycler;
    //0=阿里，1=微信
    private int payType = 0;
    private IWXAPI wxApi;
    private CheckBox wechatCheckBox;
    private CheckBox aliCheckBox;
    private ImageView backButton;
    /**
     * Shared by reference with goodsAdapter, and loadGoods changes it in place, so it must never
     * be reassigned or the grid would keep showing the old list.
     */
    private List<AliPayItemBean> goodsList = new ArrayList<>();
    private PayGoodsAdapter goodsAdapter;
    /**
     * Last product tapped; it is stored even when the Alipay branch skips a null bean.
     */
    private AliPayItemBean selectedGoods;
    /**
     * Latest product response, kept for its wechatType, which onGoodsSelected reads to choose
     * between in-app WeChat pay and the mini program; it is only set once loadGoods succeeds.
     */
    private AliPayGoodsBean goodsBean;
    /**
     * Registered in initView and unregistered in onDestroyView; the two calls must stay paired.
     */
    PayResultReceiver payResultReceiver;
    /**
     * Sent as the scene parameter with every order request.
     */
    public String scene = "";

    public PayDialog() {

    }
    /**
     * Takes the scene value that each order request sends to the server.
     */
    public PayDialog(String scene) {
        this.scene = scene;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initView(View view) {
        coinText = view.findViewById(R.id.tvCoin);
        goodsRecycler = view.findViewById(R.id.rv_pay);
        wechatCheckBox = view.findViewById(R.id.select_wechat);
        aliCheckBox = view.findViewById(R.id.select_ali);
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        aliCheckBox.setOnClickListener(this);
        // Three-column grid whose span must match the decoration's span count of 3, with 10dp
        // gaps; change both together.
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        goodsRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(10.0F), false));
        // The adapter gets goodsList itself, not a copy, which is why updateGoods refills that
        // same list.
        goodsAdapter = new PayGoodsAdapter(goodsList, getContext());
        goodsAdapter.setOnGoodsSelectListener(this);
        goodsRecycler.setAdapter(goodsAdapter);
        IntentFilter intentFilter = new IntentFilter();
        // The action is the package name plus .WeChatPay, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from inside this app.
        intentFilter.addAction(getActivity().getPackageName() + ".WeChatPay");
        payResultReceiver = new PayResultReceiver();
        ContextCompat.registerReceiver(getActivity(), payResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Alipay is the default, and both checkboxes are set by hand to match because onClick only
        // runs on taps.
        payType = 0;
        wechatCheckBox.setChecked(false);
        aliCheckBox.setChecked(true);
        // The product request sends payType, so it has to come after payType is set.
        loadGoods();
        refreshCoin();
    }

    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        int id = view.getId();
        // The two checkboxes act as a radio pair: each tap sets both states explicitly, even a tap
        // on the box that is already checked, and refetches the products for the new payType.
        if (id == R.id.select_wechat) {
            payType = 1;
            wechatCheckBox.setChecked(true);
            aliCheckBox.setChecked(false);
            loadGoods();
        }
        if (id == R.id.select_ali) {
            payType = 0;
            wechatCheckBox.setChecked(false);
            aliCheckBox.setChecked(true);
            loadGoods();
        }
        if (id == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    public void onGoodsSelected(AliPayItemBean bean) {
        this.selectedGoods = bean;
        // Alipay starts only for a non-null bean; for WeChat, a wechatType of 0 in the last
        // product response selects in-app pay and any other value selects the mini program.
        if (payType == 0 && bean != null) {
            payByAlipay(bean);
        }
        if (payType == 1) {
            if (goodsBean.getWechatType() == 0) {
                payByWechat(this.selectedGoods);
            } else {
                payByWechatMiniProgram(this.selectedGoods);
            }
        }
    }

    //阿里支付
    private void payByAlipay(AliPayItemBean itemBean) {
        // The loading indicator is hidden again in the callback's onFinish.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", itemBean.getId());
        params.put("scene", scene);
        // Observed with this dialog as lifecycle owner; on success the order string goes to
        // startAliPay, and onFail shows the server message as a toast.
        ApiProvider.payApi().payByAlipay(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AliPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<AliPayBean> response) {
                startAliPay(response);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * 微信
     */
    private void payByWechat(AliPayItemBean itemBean) {
        // When the client app check fails, this returns before showing loading or creating an
        // order.
        if (!NetworkUtils.isAppInstalled(getContext(), "")) {
            ToastUtil.show(getContext(), "");
            return;
        }
        showLoading();
        // Creates and registers a new API instance for each payment; sendWechatPay uses this
        // field, so it must be set before the request is observed.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("");
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", itemBean.getId());
        params.put("scene", scene);
        params.put("appId", "");
        ApiProvider.payApi().payByWechat(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<WxPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<WxPayBean> data) {
                sendWechatPay(data);
            }

            // Copies the prepay fields signed by the server into a PayReq; partnerId and timeStamp
            // go through String.valueOf because PayReq holds them as strings, and the client only
            // forwards the server's sign value.
            private void sendWechatPay(ApiResponse<WxPayBean> response) {
                PayReq request = new PayReq();
                request.appId = "";
                request.partnerId = String.valueOf(response.getData().getPartnerid());
                request.prepayId = response.getData().getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = response.getData().getNoncestr();
                request.timeStamp = String.valueOf(response.getData().getTimestamp());
                request.sign = response.getData().getSign();
                // The outcome is not reported in this callback; PayResultReceiver handles results
                // that are broadcast under the WeChatPay action.
                wxApi.sendReq(request);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * Uses the same install check, registration and parameters as payByWechat, but the server
     * returns a mini program id and route, and the payment then happens inside the mini program.
     */
    private void payByWechatMiniProgram(AliPayItemBean itemBean) {
        if (!NetworkUtils.isAppInstalled(getContext(), "")) {
            ToastUtil.show(getContext(), "");
            return;
        }
        showLoading();
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("");
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", itemBean.getId());
        params.put("scene", scene);
        params.put("appId", "");
        ApiProvider.payApi().payByWechatMiniProgram(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<WxXcxPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<WxXcxPayBean> response) {
                launchMiniProgram(response);
            }

            private void launchMiniProgram(ApiResponse<WxXcxPayBean> response) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = response.getData().getOriginalId(); // 填小程序原始id
                req.path = response.getData().getRouteUrl();       // 拉起小程序页面的可带参路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * 开启阿里支付
     */
    private void startAliPay(ApiResponse<AliPayBean> response) {
        // payV2 blocks while the payment runs, so it is run on a new thread, and its result map is
        // posted to payHandler to be read on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // A null response returns without posting, so payHandler gets no message for it.
                if (response == null) {
                    return;
                }
                //支付
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(response.getData().getOrderStr(), true);
                Message msg = new Message();
                // payHandler handles only what == 1 and ignores every other value.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 启动子线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();//run只是一个普通的方法,start会另开一个线程去执行run方法
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the dialog.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the balance is refetched before the toast; the other statuses
                        // leave the balance as it was.
                        refreshCoin();
                        ToastUtil.show(getContext(), "");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 6001 and 8000 each get their own toast, and any other non-9000
                            // status, including null, which TextUtils.equals matches to nothing,
                            // reaches the final else.
                            ToastUtil.show(getContext(), "");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(getContext(), "");
                        } else {
                            ToastUtil.show(getContext(), "");
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the same activity that registered the receiver in initView; without
        // this the activity would keep a reference to the receiver, and through it to the dialog,
        // after the view is gone.
        getActivity().unregisterReceiver(payResultReceiver);
    }

    /**
     * Fetches account info with an empty parameter map and writes the coin count both to the label
     * and to the USER_COIN key of LiveDataBus, so other observers of that key get the new balance.
     */
    private void refreshCoin() {
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(new ArrayMap<>())).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> response) {
                updateCoin(response);
            }


            private void updateCoin(ApiResponse<AccountInfoBean> response) {
                // Concatenating with an empty string turns the coin value into text.
                coinText.setText("" + response.getData().getCoin());
                // setValue must run on the main thread, and it does here because LiveData delivers
                // this callback on the main thread.
                LiveDataBus.get().with("USER_COIN").setValue(response.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));
    }

    /**
     * Requests products with type 1 and the current payType, so each channel switch replaces the
     * grid with that channel's products.
     */
    private void loadGoods() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", 1);
        params.put("payType", payType);
        ApiProvider.payApi().getPayProducts(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AliPayGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<AliPayGoodsBean> response) {
                updateGoods(response);
            }



            // Keeps the whole response in goodsBean for its wechatType, and clears and refills
            // goodsList in place because the adapter holds that same list.
            private void updateGoods(ApiResponse<AliPayGoodsBean> response) {
                goodsBean = response.getData();
                goodsList.clear();
                goodsList.addAll(response.getData().getList());
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * An inner class, so it can call refreshCoin and getContext on the dialog.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result extra defaults to -1 and is shown as a failure; values other than
            // 0, -1 and -2 show nothing.
            int result = intent.getIntExtra("result", -1);
            switch (result) {
                case 0:
                    refreshCoin();
                    //支付成功
                    ToastUtil.show(getContext(), "");
                    break;
                case -1:
                    //支付失败
                    ToastUtil.show(getContext(), "");
                    break;
                case -2:
                    //支付取消
                    ToastUtil.show(getContext(), "");
                    break;
            }
        }
    }
}
