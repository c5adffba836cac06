/*
 * Builds the home screen from a ViewPager holding one PartyFg page with its title indicator, a
 * search icon that opens SearchAc, and a create-room icon. Creating a room first requests the
 * user's status while a loading indicator is shown. If identity verification is done, RoomManager
 * checks the current room; otherwise a confirm dialog offers to route the user to verification.
 * hideLoading runs in onFinish, so the indicator closes when the status request ends.
 */
package com.teltemex.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.activity.SearchAc;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;

public class NewHomeFg extends BaseFg {
    @BindView(R2.id.tabLayout)
    TyHomeIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.ivSearch)
    ImageView ivSearch;

    @Override
    protected void initView() {
        super.initView();
        // Only one page is added, so the indicator gets one title and the offscreen limit is 1,
        // which keeps that page's fragment alive.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PartyFg());
        tabLayout.setupTitlesWithSize(viewPager, new String[]{"派对"}, "#FFFFFF", "#FFFFFF", 20.0F);
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        ivSearch.setOnClickListener(v -> onSearchClick(v));
        getView().findViewById(R.id.ivCreateRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                createRoom();
            }
        });
    }

    private void onSearchClick(View view) {
        SearchAc.start(getContext());
    }

    private void createRoom() {
        showLoading();
        ArrayMap<String, Object> map = new ArrayMap<>();
        // This request is observed with the fragment itself as owner, so delivery follows the
        // fragment lifecycle rather than its view's.
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(map)).observe(this, new CommonBaseObserver<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleIdcardStatus((ApiResponse) o);

            }

            private void handleIdcardStatus(ApiResponse<UserStatus> response) {
                if (response.getData().isIdcardAuth()) {
                    RoomManager.getInstance().checkCurrentRoom(getViewLifecycleOwner());
                } else {
                    // context is the field inherited from BaseFg. A new dialog is built for each
                    // attempt by an unverified user.
                    ConfirmDialog dialog = new ConfirmDialog(NewHomeFg.this.context);
                    dialog.setTitle("提示");
                    dialog.setContent("创建房间需要实名认证哦～");
                    dialog.setPositiveButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
                            dialog.dismiss();
                            // response is captured from the enclosing handler, so the status
                            // checked on the button press is the one returned when the dialog was
                            // built. A status of 0 opens the status screen with 0, and any other
                            // value opens the identification entry.
                            if (response.getData().getIdcardAuthStatus() == 0) {
                                RouteNavigator.goIdentificationStatus(0);
                            } else {
                                RouteNavigator.goIdentification();
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_new;
    }
}
