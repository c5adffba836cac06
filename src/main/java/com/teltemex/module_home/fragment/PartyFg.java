/*
 * Drives the party tab: a rank icon that opens the rank web page, a banner carousel, and a
 * ViewPager of room lists whose tabs come from the server. initView sets up the banner and its
 * adapter before requesting banners, because the banner callback writes into bannerAdapter. The
 * room-tab response builds the pager in one pass. Two local tabs, a RoomListFg with type -2 and a
 * HotRoomFg, come first, followed by one RoomListFg per server tab. Fragments and titles are kept
 * in the same order, so index i of each refers to the same page.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.BannerRes;
import com.teltemex.module_base.base_api.res_data.RoomTabBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyPartyIndicator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 派对
 */
public class PartyFg extends BaseFg {
    @BindView(R2.id.tabLayout)
    TyPartyIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.banner)
    Banner banner;

    /**
     * Created in initBanner and filled by loadBanners, so it must exist before the banner response
     * arrives.
     */
    private BannerImageAdapter bannerAdapter;

    @Override
    protected void initView() {
        super.initView();
        getView().findViewById(R.id.ivRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                RouteNavigator.goWeb(Constants.RANK_URL);
            }
        });
        // initBanner must run before loadBanners, because handleBanners calls setDatas on the
        // adapter that initBanner creates.
        initBanner();
        loadRoomTabs();
        loadBanners();
    }

    private void loadBanners() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("scene", "0");
        ApiProvider.configApi().fetchBanners(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleBanners((ApiResponse) o);
            }

            private void handleBanners(ApiResponse<List<BannerRes>> response) {
                bannerAdapter.setDatas(response.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Returning false opts this request out of the shared observer's error display, so a
            // failed banner load stays quiet while a failed tab load shows a toast.
            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    private void initBanner() {
        banner.setStartPosition(0);
        // Registering this fragment as the lifecycle owner lets the banner follow the fragment's
        // lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setPageTransformer(new MZScaleInTransformer());
        // The adapter starts with an empty list, so the banner has an adapter before any data
        // arrives; setDatas later supplies the items.
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes data, int position, int size) {
                ImageLoader.getInstance().loadImage(holder.imageView, data.getImg(), DensityUtil.dp2px(10.0F));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // startsWith("http") also matches https, so both schemes go to goWeb, and
                        // any other router string is passed to goPath as an in-app route.
                        if (data.getAndroidRouter().startsWith("http")) {
                            RouteNavigator.goWeb(data.getAndroidRouter());
                        } else {
                            RouteNavigator.goPath(data.getAndroidRouter());
                        }
                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_party;
    }

    /**
     * 加载房间分类
     */
    private void loadRoomTabs() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ApiProvider.roomApi().getRoomTabList(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleRoomTabs((ApiResponse) o);
            }

            private void handleRoomTabs(ApiResponse<List<RoomTabBean>> response) {
                // The two local tabs carry only a name. Their pages are added just below in the
                // same order as the names, so titles and fragments stay aligned.
                ArrayList<Fragment> fragments = new ArrayList<>();
                List<RoomTabBean> tabList = new ArrayList<>();
                RoomTabBean tab1 = new RoomTabBean();
                tab1.setName("收藏");
                tabList.add(tab1);
                RoomTabBean tab2 = new RoomTabBean();
                tab2.setName("热门");
                tabList.add(tab2);
                fragments.add(RoomListFg.newInstance(-2));
                fragments.add(new HotRoomFg());
                // Example: a response with three tabs yields five pages and five titles, with the
                // type -2 list at 0, HotRoomFg at 1 and the server tabs at 2 to 4.
                for (RoomTabBean tabListBean : response.getData()) {
                    fragments.add(RoomListFg.newInstance(tabListBean.getType()));
                    tabList.add(tabListBean);
                }
                viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
                // The offscreen limit equals the page count, so each tab fragment is kept once
                // created instead of being destroyed when the user swipes away.
                viewPager.setOffscreenPageLimit(fragments.size());
                tabLayout.setupRoomTabs(viewPager, tabList, "#99FFFFFF", "#E074FF");
                // Opens on index 1, the HotRoomFg page, rather than the type -2 list at index 0.
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On a tab-list failure the server message is shown as a toast, and the pager
                // keeps whatever adapter it had before.
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
