/*
 * The screen is opened with a family id and loads members into RemoreAdminAdapter one page at a
 * time through loadMembers. Pull-to-refresh asks for page 1 and load-more asks for page + 1. The
 * page field records the last page that loaded successfully, so a failed load-more is retried with
 * the same number. Row actions from the adapter become operate calls with an opType, and each
 * success reloads from page 1.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * All members of a family (family/member), page by page. The owner and the admins remove members
 * and the owner names or drops admins here (family/member/op: opType 0 remove, 1 make admin,
 * 2 no longer admin); the server refuses anyone else.
 */
public class FamilyMemberActivity extends BaseAc {

    public static final String FAMILY_ID_KEY = "FAMILY_ID";
    /**
     * Values of opType sent to family/member/op. onSetAdmin chooses between the last two with its
     * isCancel flag.
     */
    static final int OP_REMOVE = 0;
    static final int OP_SET_ADMIN = 1;
    static final int OP_CANCEL_ADMIN = 2;

    private final RemoreAdminAdapter adapter = new RemoreAdminAdapter();
    private SmartRefreshLayout smartRefreshLayout;
    private String familyId = "";
    /**
     * The last page applied to the list. It starts at 1 and changes only in onSuccess.
     */
    private int page = 1;

    public static void start(Context context, String familyId) {
        Intent intent = new Intent(context, FamilyMemberActivity.class);
        intent.putExtra(FAMILY_ID_KEY, familyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("公会成员");
        familyId = getIntent().getStringExtra(FAMILY_ID_KEY);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new RemoreAdminAdapter.RemoreAdminListener() {
            @Override
            public void onRemove(String userId) {
                operate(userId, OP_REMOVE);
            }

            @Override
            public void onSetAdmin(String userId, boolean isCancel) {
                operate(userId, isCancel ? OP_CANCEL_ADMIN : OP_SET_ADMIN);
            }
        });
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(layout -> loadMembers(1));
        // For example, after pages 1 and 2 have loaded, page is 2, so the next load-more asks for
        // page 3.
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadMembers(page + 1));
        loadMembers(1);
    }

    private void loadMembers(int requested) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("page", requested);
        ApiProvider.familyApi().getFamilyMembers(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<FamilyMemberBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<FamilyMemberBean>> response) {
                        // Setting page only on success keeps it in step with what the list shows.
                        page = requested;
                        // Page 1 replaces the list, as on a refresh or after an operation; any
                        // later page is appended.
                        if (requested == 1) {
                            adapter.setList(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Only an empty page ends paging; a short but non-empty page still allows
                        // another load-more.
                        smartRefreshLayout.setNoMoreData(response.getData().isEmpty());
                    }

                    @Override
                    public void onFinish() {
                        // Both are finished because one callback serves refresh and load-more
                        // alike and does not know which of them started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }

    private void operate(String userId, int opType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("userId", userId);
        params.put("opType", opType);
        ApiProvider.familyApi().operateMember(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        ToastUtil.show(FamilyMemberActivity.this, "操作成功");
                        // Reloads from page 1 so the removal or role change shows, which also
                        // drops any later pages that were loaded.
                        loadMembers(1);
                    }
                }));
    }
}
