/*
 * Shows one family's center page. initViews reads the family id from the intent and wires up the
 * views. Each onResume then fires four independent requests: the family detail, the caller's own
 * membership, room page 1 and member page 1. Each result is bound to its views when it arrives, in
 * no fixed order. The membership result kept in myFamily sets the apply button's label and which
 * confirm dialog onClick opens. Confirming either dialog calls applyToFamily with applyType 0 to
 * join or 1 to quit. The other clickable views open the room, member and ranking screens for the
 * same family id.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.teltemex.module_base.base_api.res_data.FamilyIdBean;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_base.base_api.res_data.FamilyRoomBean;
import com.teltemex.module_base.base_dialog.RuleDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RankUtils;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * desc : model_mine 公会中心
 */
public class FamilyCenterActivity extends BaseAc implements View.OnClickListener {
    /**
     * Intent key for the family id; start() writes the literal "FAMILY_ID", which has the same
     * value, and initViews reads it back through this constant.
     */
    public static final String FAMILY_ID_EXTRA = "FAMILY_ID";
    RecyclerView familyRoomList;
    private RecyclerView memberList;
    private TextView memberCountView;
    private TextView familyNameView;
    private TextView noticeView;
    private ImageView familyIconView;
    private TextView totalRankView;
    private TextView monthRankView;
    private TextView applyView;
    private TextView familyIdView;
    private TextView familyHomeView;
    /**
     * Replaced in initViews by the intent extra, which is null if the activity was started without
     * one.
     */
    private String familyId = "";
    private FamilyRoomAdapter roomAdapter;
    /**
     * Filled by the detail request; bindFamilyInfo and the notice click handler both read it.
     */
    private FamilyCenterInfoBean familyInfo;
    private FamilyCenterMemberAdapter memberAdapter;
    /**
     * Caller's own membership, null until getMyFamily succeeds; the apply click branch reads its
     * status and family id.
     */
    private FamilyIdBean myFamily;

    public static void start(Context context, String familyId) {
        Intent starter = new Intent(context, FamilyCenterActivity.class);
        starter.putExtra("FAMILY_ID", familyId);
        context.startActivity(starter);
    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_family_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All four loads rerun on every resume, so coming back from the room, member or apply
        // flows refreshes the page; the requests run concurrently and are observed with this
        // activity as lifecycle owner.
        loadFamilyInfo();
        loadMyFamilyId();
        loadFamilyRooms();
        loadFamilyMembers();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before onResume's loads, since every request puts this id into its parameters.
        familyId = getIntent().getStringExtra(FAMILY_ID_EXTRA);
        roomAdapter = new FamilyRoomAdapter();
        familyRoomList = findViewById(R.id.rv_family_room);
        memberList = findViewById(R.id.rv_member);
        memberCountView = findViewById(R.id.tv_member);
        familyNameView = findViewById(R.id.tv_family_name);
        familyIconView = findViewById(R.id.iv_icon);
        noticeView = findViewById(R.id.tv_notice);
        totalRankView = findViewById(R.id.tv_total_rank);
        monthRankView = findViewById(R.id.tv_month_rank);
        applyView = findViewById(R.id.tv_apply);
        familyIdView = findViewById(R.id.tv_family_id);
        familyHomeView = findViewById(R.id.tv_family_home);
        // Rooms show as a vertical list, while members (below) show as a grid of 5 cells per row.
        familyRoomList.setLayoutManager(new LinearLayoutManager(this));
        familyRoomList.setAdapter(roomAdapter);
        familyHomeView.setOnClickListener(this);
        monthRankView.setOnClickListener(this);
        totalRankView.setOnClickListener(this);
        memberCountView.setOnClickListener(this);
        applyView.setOnClickListener(this);
        memberList.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new FamilyCenterMemberAdapter();
        memberList.setAdapter(memberAdapter);
    }

    private void bindFamilyInfo() {
        // The numeric fields are turned into text by concatenating with a string, so an id of 1024
        // shows as "1024".
        familyIdView.setText("" + familyInfo.getId());
        familyHomeView.setText("" + familyInfo.getRoomCnt() + ")");
        memberCountView.setText("" + familyInfo.getMemberCnt() + "");
        familyNameView.setText(familyInfo.getTitle());
        // A rank of 0 means unranked and clears the label; any other value goes to RankUtils, e.g.
        // monthRank 3 passes "3" both as the rank and as the display text.
        if(familyInfo.getMonthRank()==0){
            monthRankView.setText("");
        }else {
            RankUtils.setRankText(String.valueOf(familyInfo.getMonthRank()),
                    "" + familyInfo.getMonthRank() + "",
                    monthRankView);
        }
        if(familyInfo.getTotalRank()==0){
            totalRankView.setText("");
        }else {
            RankUtils.setRankText(String.valueOf(familyInfo.getTotalRank()),
                    "" + familyInfo.getTotalRank() + "",
                    totalRankView);
        }
        ImageLoader.getInstance().loadCover(familyIconView, familyInfo.getCover());
        // TextUtils.isEmpty treats both null and "" as no announcement.
        if (TextUtils.isEmpty(familyInfo.getAnnouncement())) {
            noticeView.setText("");
        } else {
            noticeView.setText("" + familyInfo.getAnnouncement());
        }
        // Re-registered on every bind, replacing the previous listener; it reads familyInfo when
        // tapped, so the dialog shows the latest loaded announcement.
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                RuleDialog dialog = new RuleDialog(FamilyCenterActivity.this);
                dialog.show();
                dialog.setContent(FamilyCenterActivity.this.familyInfo.getAnnouncement());
                dialog.setTitle("");
            }
        });
    }

    /**
     * 获取我的公会信息
     */
    private void loadMyFamilyId() {
        // No family id is sent, so the answer describes the caller's own family, not the one shown
        // on this page.
        Map<String, Object> params = new ArrayMap<>();
        ApiProvider.familyApi().getMyFamily(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<FamilyIdBean> familyIdBean = (ApiResponse<FamilyIdBean>) res;

                        handleSuccess(familyIdBean);
                    }

                    public void handleSuccess(ApiResponse<FamilyIdBean> res) {
                        myFamily = res.getData();
                        // Status 1 means a member; 0, 2 and 3 are the non-member states handled
                        // below. Any other value leaves the button visible with its previous text.
                        int status = res.getData().getStatus();
                        // 加入了公会 并且是当前公会
                        if (status == 1) {
                            // Example: status 1 with a matching id keeps the button visible for
                            // quitting, while status 1 for another family hides it.
                            if (familyId.equals(myFamily.getFamilyId())) {
                                applyView.setVisibility(View.VISIBLE);
                                applyView.setText("");
                            } else {
                                applyView.setVisibility(View.GONE);
                            }
                        } else {
                            applyView.setVisibility(View.VISIBLE);
                            if (status == 0) {
                                applyView.setText("");
                            } else if (status == 2) {
                                // Statuses 2 and 3 show a pending label; onClick opens no dialog
                                // for them, so the button only shows the state.
                                applyView.setText("申请加入公会中");
                            } else if (status == 3) {
                                applyView.setText("申请离开公会中");
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the loading indicator whether the request succeeded or failed.
                        hideLoading();
                    }
                }));
    }


    private void loadFamilyInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        ApiProvider.familyApi().getFamilyDetail(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<FamilyCenterInfoBean> education = (ApiResponse<FamilyCenterInfoBean>) res;

                        handleSuccess(education);
                    }

                    public void handleSuccess(ApiResponse<FamilyCenterInfoBean> res) {
                        familyInfo = res.getData();
                        bindFamilyInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics tracker before handling it; the same call opens every
        // click handler here.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        // The id checks are separate ifs, but each view has a single id, so at most one branch
        // runs per click.
        int id = v.getId();
        if (id == R.id.tv_family_home) {
            FamilyRoomActivity.start(this, familyId);
        }
        if (id == R.id.tv_member) {
            FamilyMemberActivity.start(this, familyId);
        }
        if (id == R.id.tv_apply) {
            // 申请加入
            if (myFamily.getStatus() == 0) {
                FamilyApplyDialog dialog = new FamilyApplyDialog(this);
                dialog.setContentText("是否确认加入公会？");
                // The left button only closes the dialog; the right one closes it and then sends
                // the request.
                dialog.setLeftButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        dialog.dismiss();
                        joinFamily();
                    }
                });
                dialog.show();
            }
            // 申请退出
            if (myFamily.getStatus() == 1 && familyId.equals(myFamily.getFamilyId())) {
                FamilyApplyDialog dialog = new FamilyApplyDialog(this);
                dialog.setContentText("是否确认退出公会？");
                dialog.setTitle("1");
                dialog.setLeftButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        dialog.dismiss();
                        quitFamily();
                    }
                });
                dialog.show();
            }


        }
        if (id == R.id.tv_month_rank) {
            // The month rank opens the list at tab 0 and the total rank (below) at tab 1. These
            // are the fragment indexes FamilyListActivity builds.
            FamilyListActivity.start(this, 0);
        }
        if (id == R.id.tv_total_rank) {
            FamilyListActivity.start(this, 1);
        }
    }

    /**
     * 申请退出家族
     */
    private void quitFamily() {
        // Paired with hideLoading in onFinish, which runs on success and on failure.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        // Quit and join share one endpoint: applyType 1 asks to leave, while joinFamily sends 0.
        map.put("applyType", 1);
        ApiProvider.familyApi().applyToFamily(RequestBuilder.build(map)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<Boolean> response = (ApiResponse<Boolean>) res;

                        handleSuccess(response);
                    }

                    public void handleSuccess(ApiResponse<Boolean> res) {
                        applyView.setText("");
                        // Nothing re-enables clicks, and onResume only changes text and
                        // visibility, so the button stays inert for the rest of this activity
                        // instance.
                        applyView.setClickable(false);
                        ToastUtil.show(FamilyCenterActivity.this,
                                "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }

    /**
     * 申请加入家族
     */
    private void joinFamily() {
        // Mirrors quitFamily apart from applyType; the loading indicator is cleared in onFinish.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("applyType", 0);
        ApiProvider.familyApi().applyToFamily(RequestBuilder.build(map)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<Boolean> response = (ApiResponse<Boolean>) res;

                        handleSuccess(response);
                    }

                    public void handleSuccess(ApiResponse<Boolean> res) {
                        applyView.setText("");
                        // Disabled after a successful request, so the same application cannot be
                        // sent twice from this screen.
                        applyView.setClickable(false);
                        ToastUtil.show(FamilyCenterActivity.this,
                                "");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }));
    }

    private void loadFamilyRooms() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        // Only the first page is fetched; setList replaces the adapter's contents on each resume
        // instead of appending.
        params.put("page", 1);
        ApiProvider.familyApi().getFamilyRooms(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<List<FamilyRoomBean>> familyRooms = (ApiResponse<List<FamilyRoomBean>>) res;

                        handleSuccess(familyRooms);
                    }

                    public void handleSuccess(ApiResponse<List<FamilyRoomBean>> res) {
                        roomAdapter.setList(res.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        // Room and member load failures go only to the base handler, with no
                        // toast, unlike the detail and membership loads.
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void loadFamilyMembers() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("page", 1);
        ApiProvider.familyApi().getFamilyMembers(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback() {


                    @Override
                    public void onSuccess(Object res) {
                        ApiResponse<List<FamilyMemberBean>> familyMembers = (ApiResponse<List<FamilyMemberBean>>) res;

                        handleSuccess(familyMembers);
                    }

                    public void handleSuccess(ApiResponse<List<FamilyMemberBean>> res) {
                        // Replaces the grid's contents with the first page of members returned.
                        memberAdapter.setList(res.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

}
