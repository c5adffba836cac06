/*
 * Shows the family ranking lists as two ViewPager tabs, built from FamilyListFragment indexes 0
 * and 1, opening at the tab passed to start. initViews also asks once for the caller's own family,
 * to choose between the create button and the my-family button. The my-family button sends owners
 * and admins to the admin center and everyone else to FamilyCenterActivity. The create button
 * first asks for the user's status and only opens the create screen once identity verification is
 * done. The search button opens the family search.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_base.base_api.res_data.UserStatus;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.activity.RNIdentificationNeedAc;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 公会列表
 */
public class FamilyListActivity extends BaseAc implements View.OnClickListener {
    private TyHomeIndicator indicator;
    private ViewPager viewPager;
    /**
     * Tab to open first, taken from the intent; defaults to 0.
     */
    private int initialIndex;
    private List<Fragment> fragments = new ArrayList<>();
    private static final String FRAGMENT_INDEX_KEY = "FRAGMENT_INDEX";
    private TextView createFamilyView;
    private TextView myFamilyView;
    /**
     * Null until the membership request succeeds; onClick reads it.
     */
    private FamilyIdBean myFamilyId;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, FamilyListActivity.class);
        intent.putExtra(FRAGMENT_INDEX_KEY, index);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        initialIndex = getIntent().getIntExtra(FRAGMENT_INDEX_KEY, 0);
        // List order fixes the tab index: position 0 holds newInstance(0) and position 1 holds
        // newInstance(1), matching the index start() receives.
        fragments.add(FamilyListFragment.newInstance(0));
        fragments.add(FamilyListFragment.newInstance(1));
        indicator = findViewById(R.id.tl_family);
        viewPager = findViewById(R.id.vp_family);
        createFamilyView = findViewById(R.id.tv_creat_family);
        myFamilyView = findViewById(R.id.tv_me_family);
        findViewById(R.id.tvSearch).setOnClickListener(this);
        createFamilyView.setOnClickListener(this);
        myFamilyView.setOnClickListener(this);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // Resource colors are passed as hex strings. Integer.toHexString on an opaque color like
        // 0xFF333333 yields "ff333333", giving "#ff333333".
        indicator.setupTitles(viewPager, new String[]{"", ""}, "#" + Integer.toHexString(getColor(R.color.mine_tab_normal)),
                "#" + Integer.toHexString(getColor(R.color.mine_tab_selected)));
        // ViewPager ignores setCurrentItem while it has no adapter, so this must follow
        // setAdapter.
        viewPager.setCurrentItem(initialIndex);
        // Loaded only here and not on resume, so the button choice reflects the caller's family as
        // it was when the screen was created.
        loadMyFamilyId();
    }


    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_me_family) {
            // A tap before the membership request succeeds does nothing.
            if (myFamilyId != null) {
                // Owners and admins get the admin center; plain members get the ordinary center
                // page, both for their own family id.
                if (myFamilyId.isOwner() || myFamilyId.isAdmin()) {
                    FamilyAdminCenterActivity.start(this, String.valueOf(myFamilyId.getFamilyId()));
                } else {
                    FamilyCenterActivity.start(this, String.valueOf(myFamilyId.getFamilyId()));
                }
            }
        }
        if (id == R.id.tv_creat_family) {
            createFamily();
        }
        if(id == R.id.tvSearch) {
            FamilySearchActivity.start((Context)this);
        }
    }

    private void createFamily() {
        // Cleared in onFinish; there is no onFail override, so a failed status check shows only
        // what the base observer does.
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.mainApi().getUserStatus(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<UserStatus> response = (ApiResponse<UserStatus>) res;

                        handleSuccess(response);
                    }

                    public void handleSuccess(ApiResponse<UserStatus> res) {
                        // Identity verification decides the path: verified users go straight to
                        // the create screen, and others are sent to the verification prompt.
                        if (res.getData().isIdcardAuth()) {
                            CreateFamilyActivity.start((Context) FamilyListActivity.this);
                        } else {
                            RNIdentificationNeedAc.start(
                                    FamilyListActivity.this,
                                    "",
                                    "您需要进行实名认证才能创建公会哦");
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
     * 获取我的公会信息
     */
    private void loadMyFamilyId() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ApiProvider.familyApi().getMyFamily(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<FamilyIdBean> familyIdBean = (ApiResponse<FamilyIdBean>) res;

                        handleSuccess(familyIdBean);
                    }

                    public void handleSuccess(ApiResponse<FamilyIdBean> res) {
                        // Stored before the visibility switch so onClick can route by role.
                        myFamilyId = res.getData();

                        // A null or empty family id means the caller belongs to no family, so only
                        // the create button shows; otherwise only the my-family button shows.
                        if (TextUtils.isEmpty(res.getData().getFamilyId())) {
                            createFamilyView.setVisibility(View.VISIBLE);
                            myFamilyView.setVisibility(View.GONE);
                        } else {
                            myFamilyView.setVisibility(View.VISIBLE);
                            createFamilyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyListActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends any loading indicator that was running when this request finished.
                        hideLoading();
                    }
                }));
    }
}
