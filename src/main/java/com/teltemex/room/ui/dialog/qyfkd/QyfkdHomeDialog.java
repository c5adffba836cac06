/*
 * Shows the main bottom dialog of a draw game with five island types. selectedType decides which
 * type every draw and account request uses. It is restored from AppConfig when the view is built,
 * and tapping one of five icons changes it, saves it and reloads the account through
 * refreshInfo(). draw() lets only one request run at a time through the drawing flag; success
 * reloads the account and opens a reward dialog, whose callback refreshes once more. Other buttons
 * open the buy, record, rule, jackpot and rank dialogs as child dialogs, and error code 1005007
 * from a draw also opens the buy dialog.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.GetLotteryAccountBean;
import com.teltemex.module_base.base_api.res_data.LotteryDrawBean;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.ClickUtil;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.TextBannerView;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QyfkdHomeDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Type keys sent as "type" in draw and account requests, saved through AppConfig, and passed
     * one per tab to the jackpot dialog.
     */
    public static final String ISLAND_01 = "island01";
    public static final String ISLAND_02 = "island02";
    public static final String ISLAND_03 = "island03";
    public static final String ISLAND_04 = "island04";
    public static final String ISLAND_05 = "island05";
    /**
     * Quantity of the latest draw request, handed to the reward dialog when it is built.
     */
    private int drawCount = 1;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView get1Text;
    private TextView get10Text;
    private TextView get100Text;
    private TextView jetPotText;
    private ImageView fkd01Icon;
    private ImageView fkd02Icon;
    private ImageView fkd03Icon;
    private ImageView fkd04Icon;
    private ImageView fkd05Icon;
    private TextView fkd01Text;
    private TextView fkd02Text;
    private TextView fkd03Text;
    private TextView fkd04Text;
    private TextView fkd05Text;
    private TextView coinsText;
    /**
     * The jackpot, buy and rule dialogs are created once and reused; the record and rank dialogs
     * are rebuilt on each tap.
     */
    private QyfkdJetPotDialog jetPotDialog;
    private QyfkdBuyDialog buyDialog;
    private TextBannerView bannerView;
    private QyfkdRecordDialog recordDialog;
    private QyfkdRuleDialog ruleDialog;
    private QyfkdRankDialog rankDialog;
    /**
     * True while a draw request is in flight; success and onFinish both clear it, so a failed draw
     * also unlocks the buttons.
     */
    private boolean drawing = false;

    /**
     * Stays ISLAND_01 when the stored AppConfig value matches none of the five keys.
     */
    private String selectedType = ISLAND_01;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_qyfkd_home;
    }

    @Override
    public void initView(View view) {

        progressText = view.findViewById(R.id.tvProgress);
        progressBar = view.findViewById(R.id.progressBar);
        fkd01Text = view.findViewById(R.id.tvFkd01);
        fkd02Text = view.findViewById(R.id.tvFkd02);
        fkd03Text = view.findViewById(R.id.tvFkd03);
        fkd04Text = view.findViewById(R.id.tvFkd04);
        fkd05Text = view.findViewById(R.id.tvFkd05);
        fkd01Icon = view.findViewById(R.id.ivFkd01);
        fkd01Icon.setOnClickListener(this);
        fkd02Icon = view.findViewById(R.id.ivFkd02);
        fkd02Icon.setOnClickListener(this);
        fkd03Icon = view.findViewById(R.id.ivFkd03);
        fkd03Icon.setOnClickListener(this);
        fkd04Icon = view.findViewById(R.id.ivFkd04);
        fkd04Icon.setOnClickListener(this);
        fkd05Icon = view.findViewById(R.id.ivFkd05);
        fkd05Icon.setOnClickListener(this);
        // This early selection is cleared by restoreTab(), which then selects the saved tab
        // instead.
        fkd01Icon.setSelected(true);
        get1Text = view.findViewById(R.id.tvGet1);
        get10Text = view.findViewById(R.id.tvGet10);
        get100Text = view.findViewById(R.id.tvGet100);
        jetPotText = view.findViewById(R.id.tvJLJ);
        coinsText = view.findViewById(R.id.tvCoins);
        bannerView = view.findViewById(R.id.textBannerView);
        view.findViewById(R.id.llBuy).setOnClickListener(this);
        view.findViewById(R.id.ivRecord).setOnClickListener(this);
        view.findViewById(R.id.ivRule).setOnClickListener(this);
        view.findViewById(R.id.ivJotPack).setOnClickListener(this);
        view.findViewById(R.id.ivRank).setOnClickListener(this);
        view.findViewById(R.id.llPay).setOnClickListener(this);
        view.findViewById(R.id.tvTitle).setOnClickListener(this);
        get1Text.setOnClickListener(this);
        get10Text.setOnClickListener(this);
        get100Text.setOnClickListener(this);
        // restoreTab() runs before refreshInfo() so that the first account request already uses
        // the saved type.
        restoreTab();
        refreshInfo();
    }

    public void draw(int count) {
        // A call made while a draw is pending is dropped; together with the fast-click check in
        // onClick, this keeps repeated taps from sending duplicate draws.
        if (drawing) return;
        drawing = true;
        drawCount = count;
        Map<String, Object> request = new ArrayMap<>();
        // The room id comes from the room that RoomManager currently holds, and the type from the
        // selected tab.
        request.put("roomId", RoomManager.getInstance().getRoomInfo().getRoomId());
        request.put("times", count);
        request.put("type", selectedType);
        ApiProvider.roomApi().drawLottery(
                        RequestBuilder.build(request))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<LotteryDrawBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<LotteryDrawBean>> result) {
                        handleDraw(result);
                    }

                    public void handleDraw(ApiResponse<List<LotteryDrawBean>> result) {
                        drawing = false;
                        // 加载最新数据
                        refreshInfo();
                        // Opens the reward dialog with the returned items after the account reload
                        // has been requested.
                        showRewardDialog(result.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        drawing = false;
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Code 1005007 also opens the buy dialog. Because showErrorMsg returns
                        // false, the toast here is the only message the user sees for any error
                        // code.
                        if (code == 1005007) {
                            showBuyDialog();
                        }
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }

    /**
     * Builds the reward dialog with drawCount, shows it, and only then passes the rewards and
     * type. Any exception is caught and ignored, so a failure just leaves no reward dialog open.
     */
    private void showRewardDialog(List<LotteryDrawBean> beans) {
        try {
            QyfkdRewardDialog rewardDialog = new QyfkdRewardDialog(drawCount);
            // The reward dialog calls back here, and the callback reloads the account so the
            // balance and progress match the finished draw.
            rewardDialog.setListener(this::onDrawFinished);
            rewardDialog.showDialog(getChildFragmentManager());
            rewardDialog.setRewards(beans);
            rewardDialog.setType(selectedType);
        } catch (Exception ignore) {
        }
    }

    private void onDrawFinished() {
        refreshInfo();
    }

    /**
     * 加载信息
     */
    public void refreshInfo() {
        // Loads the account for the selected type: progress toward maxCost, jackpot times, coin
        // balance and recent winner history.
        Map<String, Object> request = new ArrayMap<>();
        request.put("type", selectedType);
        ApiProvider.roomApi().getLotteryAccount(RequestBuilder.build(request))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<GetLotteryAccountBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<GetLotteryAccountBean> result) {
                        handleInfo(result);
                    }

                    public void handleInfo(ApiResponse<GetLotteryAccountBean> result) {
                        progressBar.setMax(result.getData().getMaxCost());
                        progressBar.setProgress(result.getData().getCurrentCost());
                        NetLogger.log("getMaxCost : " + result.getData().getMaxCost());
                        NetLogger.log("getCurrentCost : " + result.getData().getCurrentCost());
                        // This logged ratio is integer division, so it prints 0 until currentCost
                        // reaches maxCost.
                        NetLogger.log("progress : " + (result.getData().getCurrentCost() / result.getData().getMaxCost()));
                        // The percentage uses integer math, e.g. currentCost 30 and maxCost 120
                        // give 30*100/120 = 25, shown as "25%"; 119 of 120 shows "99%".
                        progressText.setText(result.getData().getCurrentCost() * 100 / result.getData().getMaxCost() + "%");
                        jetPotText.setText(result.getData().getTimes() + "");
                        coinsText.setText(result.getData().getCoin() + "");
                        List<String> strings = new ArrayList<>();
                        for (GetLotteryAccountBean.History history : result.getData().getHistory()) {
                            // Each history entry becomes one HTML-styled banner line: fixed white
                            // words around a highlighted nickname and a highlighted gift name
                            // followed by its count.
                            strings.add("<font color='#FFFFFF'>\u606d\u559c</font> <font color='#FFEC97'>" + history.getNickname() + "</font> <font color='#FFFFFF'>\u83b7\u5f97</font> <font color='#FFEC97'>" + history.getGiftName() + "" + history.getCount() + "</font>");
                        }
                        // An empty history leaves the banner showing whatever lines it had before.
                        if (strings.size() > 0) {
                            bannerView.setData(strings, false);
                        }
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

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        // The checks are separate ifs, but each matches a different id, so one tap runs at most
        // one branch. Only the three draw buttons apply the fast-click check.
        int id = v.getId();
        if (id == R.id.tvGet1) {
            if (ClickUtil.isFastClick()) return;
            draw(1);
        }
        if (id == R.id.tvGet10) {
            if (ClickUtil.isFastClick()) return;
            draw(10);
        }
        if (id == R.id.tvGet100) {
            if (ClickUtil.isFastClick()) return;
            draw(100);
        }
        if (id == R.id.llBuy) {
            showBuyDialog();
        }
        if (id == R.id.llPay) {
            // Opens the same "koi_coupon" pay page that the buy dialog opens on error code
            // 1005002.
            RouteNavigator.goPay("koi_coupon");
        }
        if (id == R.id.ivRecord) {
            recordDialog = new QyfkdRecordDialog();
            recordDialog.showDialog(getChildFragmentManager());
        }
        if (id == R.id.ivRule) {
            if (ruleDialog == null) ruleDialog = new QyfkdRuleDialog();
            ruleDialog.showDialog(getChildFragmentManager());
        }
        if (id == R.id.ivJotPack) {
            if (jetPotDialog == null) jetPotDialog = new QyfkdJetPotDialog();
            jetPotDialog.showDialog(getChildFragmentManager());
        }
        if (id == R.id.ivRank) {
            rankDialog = new QyfkdRankDialog();
            rankDialog.showDialog(getChildFragmentManager());
        }
        if (id == R.id.tvTitle) {
            dismiss();
        }
        // Each icon tap clears all tabs, marks its own icon and label, sets selectedType, saves it
        // in AppConfig so restoreTab() picks it up next time, and reloads the account for that
        // type.
        if (id == R.id.ivFkd05) {
            resetTabs();
            fkd05Icon.setSelected(true);
            fkd05Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_05;
            AppConfig.setFkdType(ISLAND_05);
            refreshInfo();
        }
        if (id == R.id.ivFkd04) {
            resetTabs();
            fkd04Icon.setSelected(true);
            fkd04Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_04;
            AppConfig.setFkdType(ISLAND_04);
            refreshInfo();
        }
        if (id == R.id.ivFkd03) {
            resetTabs();
            fkd03Icon.setSelected(true);
            fkd03Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_03;
            AppConfig.setFkdType(ISLAND_03);
            refreshInfo();
        }
        if (id == R.id.ivFkd02) {
            resetTabs();
            fkd02Icon.setSelected(true);
            fkd02Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_02;
            AppConfig.setFkdType(ISLAND_02);
            refreshInfo();
        }
        if (id == R.id.ivFkd01) {
            resetTabs();
            fkd01Icon.setSelected(true);
            fkd01Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_01;
            AppConfig.setFkdType(ISLAND_01);
            refreshInfo();
        }
    }

    /**
     * Deselects all five icons and hides all five labels; every caller then selects exactly one,
     * except restoreTab() when the stored type is unknown.
     */
    private void resetTabs() {
        fkd01Icon.setSelected(false);
        fkd02Icon.setSelected(false);
        fkd03Icon.setSelected(false);
        fkd04Icon.setSelected(false);
        fkd05Icon.setSelected(false);

        fkd01Text.setVisibility(View.GONE);
        fkd02Text.setVisibility(View.GONE);
        fkd03Text.setVisibility(View.GONE);
        fkd04Text.setVisibility(View.GONE);
        fkd05Text.setVisibility(View.GONE);
    }

    /**
     * Selects the tab matching the type saved in AppConfig. An unknown value leaves every tab
     * deselected and selectedType at its current value.
     */
    private void restoreTab() {
        resetTabs();
        String fkdType = AppConfig.getFkdType();
        if (fkdType.equals(ISLAND_01)) {
            fkd01Icon.setSelected(true);
            fkd01Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_01;
        } else if (fkdType.equals(ISLAND_02)) {
            fkd02Icon.setSelected(true);
            fkd02Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_02;
        } else if (fkdType.equals(ISLAND_03)) {
            fkd03Icon.setSelected(true);
            fkd03Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_03;
        } else if (fkdType.equals(ISLAND_04)) {
            fkd04Icon.setSelected(true);
            fkd04Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_04;
        } else if (fkdType.equals(ISLAND_05)) {
            fkd05Icon.setSelected(true);
            fkd05Text.setVisibility(View.VISIBLE);
            selectedType = ISLAND_05;
        }
    }

    /**
     * The instance is reused, but its listener is set again each time. refresh() is called after
     * showDialog so that the coin balance loads into the shown dialog.
     */
    private void showBuyDialog() {
        if (buyDialog == null) buyDialog = new QyfkdBuyDialog();
        buyDialog.setBuyListener(this::updateCoinsAndTimes);
        buyDialog.showDialog(getChildFragmentManager());
        buyDialog.refresh();
    }

    /**
     * Only coins and jackpot times change here; the progress bar and banner keep their values
     * until the next refreshInfo().
     */
    private void updateCoinsAndTimes(GetLotteryAccountBean account) {
        coinsText.setText("" + account.getCoin());
        jetPotText.setText("" + account.getTimes());
    }
}
