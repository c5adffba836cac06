/*
 * Shows one user's gift wall and can be opened through the "/module_mine/GiftWall" route or
 * through start(), which passes the user id. initView builds two GiftWallFg pages (types 0 and 1)
 * in a ViewPager under a tab indicator, then loads the user's header info and the description for
 * page 0. Selecting a page reloads the description, using the page index as its type. The two
 * toggle labels post true or false on the "LiveDataBus_REFRESH_GiftWall" key of LiveDataBus.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.GiftWallDescBean;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.LiveDataBus;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.fragment.GiftWallFg;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Map;

@Route(path = "/module_mine/GiftWall")
public class GiftWallAc extends BaseAc {
    @BindView(4777)
    TyHomeIndicator tabLayout;

    @BindView(5096)
    ViewPager viewPager;

    @BindView(4921)
    TextView tvName;

    @BindView(4289)
    ImageView ivAvatar;

    @BindView(4461)
    LevelView lvCf;

    @BindView(4463)
    LevelView lvMl;

    @BindView(4877)
    TextView tvDes;

    @BindView(4980)
    TextView tvUnHeilight;

    @BindView(4902)
    TextView tvHeilight;

    @BindView(4318)
    ImageView ivNoble;


    /**
     * Read from the intent in initView, then used by both requests and handed to both pages.
     */
    private String userId = "";


    public static void start(Context context, String userId){
        Intent intent = new Intent(context, GiftWallAc.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_gift_wall;
    }

    @Override
    public void initView() {
        super.initView();

        userId = getIntent().getStringExtra("userId");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The first argument is the page index. It matches the type that loadGiftDesc sends when
        // the same page is selected.
        fragmentList.add(GiftWallFg.newInstance(0,userId));
        fragmentList.add(GiftWallFg.newInstance(1,userId));
        // Colours are passed as strings built from the ARGB int. For example, 0xFF333333 becomes
        // "#ff333333".
        tabLayout.setupTitlesFull(viewPager, new String[]{"",""}, "#" + Integer.toHexString(getColor(R.color.mine_tab_normal)),
                "#" + Integer.toHexString(getColor(R.color.mine_tab_selected)), 20.0F, false);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive instead of recreating it on
        // swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position doubles as the type: selecting page 1 requests type 1.
                loadGiftDesc(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The highlighted label starts selected, and no bus value is posted for this initial
        // state.
        tvUnHeilight.setSelected(false);
        tvHeilight.setSelected(true);

        tvUnHeilight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Keeps exactly one label selected and posts false for the unhighlighted view.
                tvUnHeilight.setSelected(true);
                tvHeilight.setSelected(false);
                LiveDataBus.getInstance().with("LiveDataBus_REFRESH_GiftWall").postValue(false);
            }
        });
        tvHeilight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                tvUnHeilight.setSelected(false);
                tvHeilight.setSelected(true);
                // Posts true, matching the now-selected highlighted label.
                LiveDataBus.getInstance().with("LiveDataBus_REFRESH_GiftWall").postValue(true);
            }
        });


        loadUserInfo();
        // Page 0 is loaded directly because ViewPager does not report the initially shown page
        // through onPageSelected.
        loadGiftDesc(0);
    }



    private void loadUserInfo() {

        Map<String, Object> params = new ArrayMap<>();
        params.put("targetUserId", userId);
        ApiProvider.mainApi().getUserInfo(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        bindUserInfo((ApiResponse<UserInfo>)data);
                    }

                    public void bindUserInfo(ApiResponse<UserInfo> response) {
                        // Fills the header from one UserInfo: wealth level, charm level, nickname
                        // and avatar.
                        lvCf.setWealthLevel(response.getData().getRichLevel());
                        lvMl.setCharmLevel(response.getData().getCharmLevel());
                        tvName.setText(response.getData().getNickname());
                        ImageLoader.getInstance().load(ivAvatar,response.getData().getAvatar());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    private void loadGiftDesc(int type) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("type", type);
        ApiProvider.mainApi().getGiftWallDesc(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        showGiftDesc((ApiResponse<GiftWallDescBean>)data);
                    }

                    public void showGiftDesc(ApiResponse<GiftWallDescBean> response) {
                        // Shows the highlighted count over the total. For example, 3 lit gifts out
                        // of 12 gives "3/12".
                        tvDes.setText("" + response.getData().getHighLightCnt()+"/"+response.getData().getTotalCnt());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
