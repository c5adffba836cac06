/*
 * Shows one ranking list handed in by whoever creates the fragment. The first entry goes into a
 * top view and the rest go into a RecyclerView through RankListAdapter. newInstance packs the rank
 * type, the date type, the list, a count text and a fromView flag into the arguments. initView
 * reads them back before it builds the adapter and calls updateViews. When fromView is 1, tapping
 * the top view opens that user's profile.
 */
package com.teltemex.module_home.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_api.res_data.RankItemBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_home.R;
import com.teltemex.module_home.R2;
import com.teltemex.module_home.adapters.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseFg {
    private static final String RANK_TYPE_KEY = "RANK_TYPE";
    private static final String DATE_TYPE_KEY = "DATE_TYPE";
    private static final String RANK_LIST_KEY = "RANK_LIST";

    /**
     * Picks the suffix shown after the amount: 0 is wealth, 1 is charm and 2 is popularity, the
     * same codes as RankAc's constants.
     */
    private int rankType;
    private int dateType;
    /**
     * Replaced by the arguments' list in initView, and stays empty when there are no arguments.
     */
    private List<RankItemBean> rankItems = new ArrayList<>();
    private RankListAdapter adapter;
    private String countText;
    /**
     * Only the value 1 makes a tap on the top view open the user's profile.
     */
    private int fromView = 0;

    @BindView(R2.id.rv_rank_list)
    RecyclerView mRankListXRecyclerView;
    @BindView(R2.id.rank_top_1)
    RankTopView1 rankTopView1;
    @BindView(R2.id.tvCount)
    TextView tvCount;

    /**
     * count and fromView are stored under literal keys, and initView reads them back with the same
     * literals.
     */
    public static RankListFragment newInstance(int rankType, int dateType, ArrayList<RankItemBean> list, String count, int fromView) {
        RankListFragment f = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putInt(DATE_TYPE_KEY, dateType);
        bundle.putParcelableArrayList(RANK_LIST_KEY, list);
        bundle.putString("count", count);
        bundle.putInt("fromView", fromView);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_rank_list;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            rankType = getArguments().getInt(RANK_TYPE_KEY, 0);
            dateType = getArguments().getInt(DATE_TYPE_KEY, 0);
            rankItems = getArguments().getParcelableArrayList(RANK_LIST_KEY);
            countText = getArguments().getString("count");
            fromView = getArguments().getInt("fromView");

        }
        // The adapter takes rankType and fromView, so the arguments must be read before it is
        // built.
        adapter = new RankListAdapter(rankType, fromView);
        mRankListXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankListXRecyclerView.setAdapter(adapter);
        updateViews();
    }

    private void updateViews() {
        // A null or empty count text hides tvCount.
        if (TextUtils.isEmpty(countText)) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(countText);
        }
        rankTopView1.setRankTop(1);
        // The first entry goes to the top view, the rest to the list
        if (rankItems.size() >= 1) {
            bindTopView(rankTopView1, rankItems.get(0));
        }
        if (rankItems.size() > 1) {
            // Example: five entries put entry 0 in the top view and entries 1 to 4 in the list. A
            // single entry leaves the adapter with no items set.
            adapter.setItems(rankItems.subList(1, rankItems.size()));
        }
    }

    /**
     * Fills the top view from one entry. The amount text is set only when the amount is above 0,
     * with the suffix picked by rankType; for example, 350 with rankType 1 shows 350 followed by
     * the charm suffix.
     */
    private void bindTopView(RankTopView1 topView, RankItemBean rankItemBean) {
        topView.setVisibility(View.VISIBLE);
        topView.setImg(rankItemBean.getAvatar());
        topView.setName(rankItemBean.getNickname());
        topView.setRankType(rankType);
        topView.setNoble(rankItemBean.getNobleLevel());
        if (rankItemBean.getAmount() > 0) {
            if (rankType == 1) {
                topView.setContent(rankItemBean.getAmount() + "魅力值");
            }
            if (rankType == 0) {
                topView.setContent(rankItemBean.getAmount() + "财富值");
            }
            if (rankType == 2) {
                topView.setContent(rankItemBean.getAmount() + "人气值");
            }

        }
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (fromView == 1) {
                    RouteNavigator.goUserInfo(IdUtils.formatId(rankItemBean.getUserId()));
                }
            }
        });
    }

    private void bindItemView(RankTopView23 topView, RankItemBean rankItemBean) {
        topView.setVisibility(View.VISIBLE);
        topView.setImg(rankItemBean.getAvatar());
        topView.setName(rankItemBean.getNickname());
        topView.setRankType(rankType);
        topView.setNoble(rankItemBean.getNobleLevel());

        if (rankItemBean.getShowType() == 0) {
            if (rankType == 1) {
                topView.setContent(rankItemBean.getAmount() + "魅力值");
            }
            if (rankType == 0) {
                topView.setContent(rankItemBean.getAmount() + "财富值");
            }
            if (rankType == 2) {
                topView.setContent(rankItemBean.getAmount() + "人气值");
            }
        }

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (fromView == 1) {
                    RouteNavigator.goUserInfo(IdUtils.formatId(rankItemBean.getUserId()));
                }
            }
        });
    }

}
