/*
 * Shows one island's ranking as two tabs, today's and yesterday's. newInstance stores the island
 * type in the arguments, and initView reads it back, finds the indicator and pager, and requests
 * the ranking for that type. When the response arrives, the pager is filled with two
 * QyfkdRankListChildFragment pages and only then are the tab titles bound, so the tabs stay empty
 * until data loads.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.LotteryRankBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHYLJRankIndicator;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QyfkdRankFragment extends BaseFg {
    private TyHYLJRankIndicator tabIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 labels the today page and index 1 the yesterday page, matching the order in which
     * handleResponse adds them.
     */
    private String[] tabTitles = {"今日", "昨日"};

    private String normalColor = "#FFFFFF";
    private String selectedColor = "#5B87E5";
    /**
     * Set from the arguments in initView and sent as the request's type parameter.
     */
    private String type = "";

    public static QyfkdRankFragment newInstance(String type) {
        QyfkdRankFragment fragment = new QyfkdRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Expects the fragment to have been created through newInstance, which is what puts "type"
        // into the arguments.
        type = getArguments().getString("type");
        tabIndicator = getView().findViewById(R.id.tab_layout);
        viewPager = getView().findViewById(R.id.viewPager);
        loadRankData();
    }

    private void loadRankData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        // Observing with the view lifecycle owner means the callback is delivered only while this
        // fragment's view is active, and the observer is removed once the view is destroyed.
        ApiProvider.roomApi().getLotteryRank(RequestBuilder.build(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<LotteryRankBean> response) {
                // Cleared first so that a repeated response replaces the two pages instead of
                // appending to them.
                fragments.clear();
                fragments.add(QyfkdRankListChildFragment.newInstance(response.getData().getTodayNew()));
                fragments.add(QyfkdRankListChildFragment.newInstance(response.getData().getYesterdayNew()));
                // The child fragment manager is used because these pages live inside this
                // fragment, which is itself a pager page.
                viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
                tabIndicator.bindRankTitles(viewPager, tabTitles, normalColor, selectedColor);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Failure text is shown as a toast, and the pager is left as it was.
                ToastUtil.show(getContext(),msg);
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
    protected int getLayoutId() {
        return R.layout.fragment_hyjl_rank_list;
    }

}
