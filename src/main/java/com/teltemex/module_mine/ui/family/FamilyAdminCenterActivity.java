/*
 * The screen is opened through start with a family id extra, which initViews reads. On every
 * onResume it fetches the family's detail for the header and the pending applications for the
 * list. Both fetches and each agree or refuse call send a body built by familyParams. A successful
 * agree or refuse reloads both the list and the header. The member and room buttons pass the same
 * id on to their screens.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamilyApplyListBean;
import com.teltemex.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * The family centre of its owner and admins: the family, its members and rooms, and the open
 * applications to join or leave, each agreed or refused here (family/apply/list, family/apply/deal).
 */
public class FamilyAdminCenterActivity extends BaseAc {

    /**
     * Key of the intent extra that initViews reads back; start is the method that sets it.
     */
    public static final String FAMILY_ID_EXTRA = "FAMILY_ID";

    /**
     * Overwritten in initViews by the intent extra, which is null if the activity was started
     * without it.
     */
    private String familyId = "";
    private ImageView familyIconView;
    private TextView familyNameView;
    private TextView familyIdView;

    /**
     * A field-initialised anonymous adapter, so its click lambdas reach dealApply on the enclosing
     * activity.
     */
    private final BaseQuickAdapter<FamilyApplyListBean, BaseViewHolder> applyAdapter =
            new BaseQuickAdapter<FamilyApplyListBean, BaseViewHolder>(R.layout.item_family_apply) {
                @Override
                protected void convert(BaseViewHolder holder, FamilyApplyListBean item) {
                    ImageLoader.getInstance().loadAvatar(holder.getView(R.id.ivAvatar), item.getAvatar());
                    holder.setText(R.id.tvNickName, item.getNickname());
                    // applyType 0 is shown as a join request; any other value is shown as a leave
                    // request.
                    holder.setText(R.id.tvContent, item.getApplyType() == 0 ? "申请加入公会" : "申请退出公会");
                    // The listeners are set again on every bind, so a recycled row acts on the
                    // item it was bound to last.
                    holder.getView(R.id.tvAgree).setOnClickListener(v -> dealApply(item, true));
                    holder.getView(R.id.tvRefuse).setOnClickListener(v -> dealApply(item, false));
                }
            };

    public static void start(Context context, String familyId) {
        Intent intent = new Intent(context, FamilyAdminCenterActivity.class);
        intent.putExtra(FAMILY_ID_EXTRA, familyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_admin_center;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("公会管理");
        familyId = getIntent().getStringExtra(FAMILY_ID_EXTRA);
        familyIconView = findViewById(R.id.iv_icon);
        familyNameView = findViewById(R.id.tv_family_name);
        familyIdView = findViewById(R.id.tv_family_id);
        findViewById(R.id.tv_member).setOnClickListener(v -> FamilyMemberActivity.start(this, familyId));
        findViewById(R.id.tv_family_home).setOnClickListener(v -> FamilyRoomActivity.start(this, familyId));
        RecyclerView applyList = findViewById(R.id.rv_apply);
        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(applyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the screen when the user comes back from the member or
        // room screen.
        loadFamilyInfo();
        loadApplies();
    }

    /**
     * Each call builds a fresh ArrayMap, so dealApply can add keys without touching the map of any
     * other request.
     */
    private Map<String, Object> familyParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        return params;
    }

    private void loadFamilyInfo() {
        ApiProvider.familyApi().getFamilyDetail(RequestBuilder.build(familyParams())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<FamilyCenterInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<FamilyCenterInfoBean> response) {
                        FamilyCenterInfoBean info = response.getData();
                        familyNameView.setText(info.getTitle());
                        // For example, id 12 with 30 members reads "ID：12  成员 30".
                        familyIdView.setText("ID：" + info.getId() + "  成员 " + info.getMemberCnt());
                        ImageLoader.getInstance().loadCover(familyIconView, info.getCover());
                    }
                }));
    }

    private void loadApplies() {
        ApiProvider.familyApi().getApplyList(RequestBuilder.build(familyParams())).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<FamilyApplyListBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FamilyApplyListBean>> response) {
                        // setList replaces every row; this list has no paging.
                        applyAdapter.setList(response.getData());
                    }
                }));
    }

    private void dealApply(FamilyApplyListBean apply, boolean agree) {
        Map<String, Object> params = familyParams();
        // The JSON body becomes familyId, id and agree, with agree written by Gson as a JSON
        // boolean.
        params.put("id", apply.getId());
        params.put("agree", agree);
        ApiProvider.familyApi().dealApply(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Both are reloaded because a handled application leaves the list and can
                        // change the member count in the header.
                        loadApplies();
                        loadFamilyInfo();
                    }
                }));
    }
}
