/*
 * Recharge screen that lists purchasable coin products for the chosen payment method and pays for
 * an item as soon as it is tapped. Alipay orders run PayTask on a worker thread and hand the
 * result back to payHandler. WeChat payments go either to the WeChat app or to a mini program,
 * depending on the last product response, and their results arrive through PayResultReceiver.
 * initViews registers that receiver and onDestroy unregisters it. The coin balance is refetched on
 * every resume and after each successful payment, then shown in coinView and published on
 * LiveDataBus.
 */
package com.teltemex.module_base.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.teltemex.module_base.R;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.AccountInfoBean;
import com.teltemex.module_base.base_api.res_data.AliPayBean;
import com.teltemex.module_base.base_api.res_data.AliPayGoodsBean;
import com.teltemex.module_base.base_api.res_data.AliPayItemBean;
import com.teltemex.module_base.base_api.res_data.BannerRes;
import com.teltemex.module_base.base_api.res_data.PayResult;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_api.res_data.WxPayBean;
import com.teltemex.module_base.base_api.res_data.WxXcxPayBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.widget.GridSpacingItemDecoration;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetworkUtils;
import com.teltemex.module_network.request.RequestBuilder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/module_base/pay")
public class PayAc extends BaseAc implements View.OnClickListener, PayGoodsAdapter.OnGoodsSelectListener {

    /**
     * Intent extra key for the initial selected position. initViews reads it into selectedPosition
     * and falls back to 2 when the extra is absent.
     */
    public static final String EXTRA_SELECTED_POSITION = "TAG_SELECTED_POSITION";
    private LinearLayout rootLayout;
    private RecyclerView goodsRecyclerView;
    private TextView payHistoryView;
    private CheckBox wechatCheckBox;
    private CheckBox aliCheckBox;
    private ImageView backView;
    //当前选中的充值. 有可能为null
    private AliPayItemBean selectedItem;


    //余额
    private TextView coinView;
    //0 ali 1 wx
    private int payType = 1;
    //当前选中位置
    private int selectedPosition;
    
    /**
     * Last product response from loadGoods. Its getWechatType() picks app pay or mini program for
     * WeChat. It stays null until the first load succeeds, so a WeChat selection before then
     * starts nothing.
     */
    private AliPayGoodsBean goodsBean ;
    
    /**
     * The same list instance is handed to PayGoodsAdapter. loadGoods therefore refills it in place
     * with clear/addAll instead of reassigning it, or the adapter would keep showing the old list.
     */
    private List<AliPayItemBean> goodsItems = new ArrayList<>();
    private PayGoodsAdapter goodsAdapter;

    /**
     * Sent as "scene" with every order request. initViews overwrites it with getStringExtra, which
     * gives null when the extra is missing, so the "" initializer does not survive in that case.
     */
    public String scene = "";
    Banner banner ;
    private BannerImageAdapter bannerAdapter;
    /**
     * Must run before loadBanners, because loadBanners' success callback fills bannerAdapter,
     * which is only created here and starts with an empty list.
     */
    private void initBanner() {
        banner.setStartPosition(0);
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(this), true);
        banner.setPageTransformer(new MZScaleInTransformer());

        // Each page loads its image with 10dp rounded corners and opens the banner's androidRouter
        // on click. The startsWith("http") test also matches "https" links.
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList<>()) {
            @Override
            public void onBindView(final BannerImageHolder holder1, final BannerRes bannerRes, final int position, final int size) {
                ImageLoader.getInstance().loadRound(holder1.imageView, bannerRes.getImg(), DensityUtil.dp2px(10f));
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // http 开头按网页打开, 其余按路由跳转
                        if (bannerRes.getAndroidRouter().startsWith("http")) {
                            RouteNavigator.openWeb(bannerRes.getAndroidRouter());
                        } else {
                            RouteNavigator.openRoute(bannerRes.getAndroidRouter());
                        }

                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter);


    }


    /**
     * 校验 身份证
     */
    private void checkIdcardAuth() {

        // The loading indicator is cleared in onFinish. The dialog appears only when getUserStatus
        // reports the ID card as not authenticated; otherwise nothing visible happens.
        showLoading();

        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserStatus>>() {
            @Override
            public void onSuccess(ApiResponse<UserStatus> response) {
                if (!response.getData().isIdcardAuth()) {
                    ConfirmDialog dialog = new ConfirmDialog(PayAc.this);
                    dialog.setTitle("");
                    dialog.setContent("");
                    dialog.setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            dialog.dismiss();
                            // Status 0 opens the authentication flow (with argument 0). Any other
                            // status opens the status page instead.
                            if (response.getData().getIdcardAuthStatus() == 0) {
                                RouteNavigator.openIdCardAuth(0);
                            } else {
                                RouteNavigator.openIdCardAuthStatus();
                            }
                        }
                    });
                    dialog.setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        }));

    }


    /**
     * Requests banners for scene "6". showErrorMsg returns false and there is no onFail override,
     * so a failed request leaves the banner in whatever state the layout gives it.
     */
    private void loadBanners() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", "6");
        ApiProvider.configApi().fetchBanners(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<BannerRes>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BannerRes>> response) {
                // An empty list hides the banner entirely rather than showing an empty carousel.
                if (response.getData().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    bannerAdapter.setDatas(response.getData());
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the balance updates when the user returns from WeChat or
        // another screen after paying.
        refreshCoin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ac_pay;
    }

    @Override
    public void initViews() {
        super.initViews();
        scene = getIntent().getStringExtra("scene");
        // Defaults to 2 when the launcher did not pass EXTRA_SELECTED_POSITION.
        selectedPosition = getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 2);

        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        goodsRecyclerView = findViewById(R.id.rv_pay);
        payHistoryView = findViewById(R.id.tv_pay_history);
        wechatCheckBox = findViewById(R.id.select_wechat);
        aliCheckBox = findViewById(R.id.select_ali);
        backView = findViewById(R.id.iv_back);
        coinView = findViewById(R.id.tvCoin);
        banner = findViewById(R.id.banner);
        
        backView.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        aliCheckBox.setOnClickListener(this);
        payHistoryView.setOnClickListener(this);

        goodsRecyclerView.setLayoutManager(new GridLayoutManager(PayAc.this, 3));
        goodsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dip2px(PayAc.this, 10.0), false));
        goodsAdapter = new PayGoodsAdapter(goodsItems, PayAc.this);
        goodsAdapter.setOnGoodsSelectListener(this);
        goodsRecyclerView.setAdapter(goodsAdapter);
        IntentFilter filter = new IntentFilter();
        // The action is the package name plus ".WeChatPay". The sender must use that exact action
        // and put an int "result" extra. RECEIVER_NOT_EXPORTED keeps other apps from delivering to
        // this receiver.
        filter.addAction(getPackageName() + ".WeChatPay");
        wechatPayReceiver = new PayResultReceiver();
        ContextCompat.registerReceiver(this, wechatPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Alipay is the starting method, overriding the field's initial 1. This must be set before
        // loadGoods below, which sends payType to the server.
        payType = 0;
        wechatCheckBox.setChecked(false);
        aliCheckBox.setChecked(true);
        initBanner();
        loadGoods();
        loadBanners();
    }


    /**
     * Sends type 1 and the current payType (0 Alipay, 1 WeChat), because the product list depends
     * on the method. On success, goodsBean and goodsItems are both replaced. Because showErrorMsg
     * returns false, onFail shows the message itself.
     */
    private void loadGoods() {

        Map<String, Object> params = new ArrayMap<>();
        params.put("type", 1);
        params.put("payType", payType );//0支付宝1微信

        ApiProvider.payApi().getPayProducts(RequestBuilder.build(params)).observe(PayAc.this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AliPayGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<AliPayGoodsBean> response) {
                goodsBean = response.getData();
                goodsItems.clear();
                goodsItems.addAll(response.getData().getList());
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PayAc.this, msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        })
        );
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        int id = v.getId();

        // Separate ifs rather than else-if. The view ids differ, so at most one branch matches a
        // given click.
        if ( id== R.id.tv_pay_history) {
            RouteNavigator.openWeb(Constants.DIAMOND_RECORD_INCOME_URL);
        }
        // Switching the method re-checks both boxes by hand so exactly one stays checked, then
        // reloads products for the new payType.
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
            finish();
        }

    }





    /**
     * Tapping a product starts payment at once, with no confirm step. payType 0 goes to Alipay.
     * payType 1 also needs goodsBean, and its wechatType 0 means in-app WeChat pay while any other
     * value means the mini program.
     */
    @Override
    public void onGoodsSelected(AliPayItemBean item) {
        selectedItem = item;
        if (payType == 0 && item != null) {
            payByAli(item);
        }
        if (payType == 1 && selectedItem != null && goodsBean != null) {
            if (goodsBean.getWechatType() == 0) {
                payByWechat(selectedItem);
            } else {
                payByMiniProgram(selectedItem);
            }
        }
    }

    /**
     * The server creates the order and returns an orderStr. PayTask.payV2 blocks until the user
     * finishes, so it runs on a new Thread. Its result map is posted to payHandler, which reports
     * it on the thread that created the activity.
     */
    private void payByAli(AliPayItemBean item) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", item.getId());
        params.put("scene", scene);
        ApiProvider.payApi().payByAlipay(RequestBuilder.build(params)).observe(PayAc.this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<AliPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<AliPayBean> response) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            return;
                        }
                        PayTask alipay = new PayTask(PayAc.this);
                        // The second argument true lets the Alipay SDK show its own loading UI
                        // while it works.
                        Map<String, String> result = alipay.payV2(response.getData().getOrderStr(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // msg.what = SDK_PAY_FLAG is the only value payHandler reacts to. Any
                        // other message is ignored.
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }


            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PayAc.this, msg);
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
        })
        );
    }


    private void payByWechat(AliPayItemBean itemBean) {

        // If the app-installed check fails, the method toasts and returns before showLoading, so
        // no loading indicator is left behind.
        if (!NetworkUtils.isAppInstalled(PayAc.this, "")) {
            ToastUtil.show(PayAc.this, "");
            return;
        }

        showLoading();
        // A new IWXAPI is created on every WeChat payment and kept in wxApi, so onSuccess sends
        // through the instance registered here.
        wxApi = WXAPIFactory.createWXAPI(PayAc.this, null);
        // 注册微信开放平台 APPID
        wxApi.registerApp("");

        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", itemBean.getId());
        params.put("scene", scene);
        params.put("appId", "");
        ApiProvider.payApi().payByWechat(RequestBuilder.build(params)).observe(PayAc.this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<WxPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<WxPayBean> response) {
                // Builds the app-pay request from the server's prepay data. partnerId and
                // timeStamp are converted to strings and packageValue is the fixed "Sign=WXPay".
                // The outcome comes later through PayResultReceiver, not through this callback.
                final PayReq req = new PayReq();
                req.appId = "";
                req.partnerId = String.valueOf(response.getData().getPartnerid());
                req.prepayId = response.getData().getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = response.getData().getNoncestr();
                req.timeStamp = String.valueOf(response.getData().getTimestamp());
                req.sign = response.getData().getSign();
                wxApi.sendReq(req);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PayAc.this, msg);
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
        })
        );

    }

    /**
     * Mini-program variant of payByWechat. The server returns the mini program's original id and
     * page path, and payment is completed inside that mini program rather than through a PayReq.
     */
    private void payByMiniProgram(AliPayItemBean itemBean) {

        if (!NetworkUtils.isAppInstalled(PayAc.this, "")) {
            ToastUtil.show(PayAc.this, "");
            return;
        }

        showLoading();
        wxApi = WXAPIFactory.createWXAPI(PayAc.this, null);
        // 注册微信开放平台 APPID
        wxApi.registerApp("");

        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", itemBean.getId());
        params.put("scene", scene);
        params.put("appId", "");

        ApiProvider.payApi().payByWechatMiniProgram(RequestBuilder.build(params)).observe(PayAc.this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<WxXcxPayBean>>() {
            @Override
            public void onSuccess(ApiResponse<WxXcxPayBean> response) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = response.getData().getOriginalId();
                req.path = response.getData().getRouteUrl();
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PayAc.this, msg);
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
        })
        );

    }


    /**
     * Reassigned by payByWechat and payByMiniProgram each time. It is null until one of them runs.
     */
    private IWXAPI wxApi;
    //微信支付结果
    PayResultReceiver wechatPayReceiver;

    //支付宝支付结果
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity. That lets the
     * Alipay worker thread post results back for toasts and UI updates.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Only "9000" counts as success. In that case, the balance is refetched and
                // setResult(RESULT_OK) tells a caller that used startActivityForResult. The WeChat
                // path never calls setResult.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                    refreshCoin();
                    ToastUtil.show(PayAc.this, "");
                    onPayFinished();
                    setResult(RESULT_OK);


                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果处理中 “6001”代表用户中途取消

                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show(PayAc.this, "");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show(PayAc.this, "");
                    } else {
                        ToastUtil.show(PayAc.this, "");
                    }
                }


            }
        }
    };

    /**
     * Maps the int "result" extra to a toast. A missing extra gives the default -1, which equals
     * BaseResp.ErrCode.ERR_COMM, so it shows the same toast as a WeChat common error. Any other
     * code falls through silently.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("result", -1);

            switch (result) {
                // On ERR_OK, the balance is refreshed and onPayFinished runs, as in the Alipay
                // success branch, but without setResult.
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    refreshCoin();
                    ToastUtil.show(PayAc.this, "");
                    onPayFinished();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //支付取消
                    ToastUtil.show(PayAc.this, "");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.show(PayAc.this, "");
                    break;
                default:
                    break;
            }


        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews. It runs before super.onDestroy so the receiver
        // is gone before the activity is torn down.
        unregisterReceiver(wechatPayReceiver);
        super.onDestroy();
    }

    /**
     * Fetches the account info, shows the coin value as text, and publishes it on the "USER_COIN"
     * bus channel so other screens observing that key see the new balance. There is no onFail
     * override, so a failed fetch leaves the old value.
     */
    private void refreshCoin() {
        ApiProvider.mainApi().getAccountInfo(RequestBuilder.build(new ArrayMap<>())).observe(this, new CommonBaseObserver<ApiResponse<AccountInfoBean>>(new ApiCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> response) {
                coinView.setText(response.getData().getCoin()+"");
                LiveDataBus.get().with("USER_COIN").setValue(response.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


    /**
     * Runs after the success toast in both the Alipay and WeChat success branches. Its body is
     * empty, so it adds no behavior.
     */
    private void onPayFinished() {

    }


}
