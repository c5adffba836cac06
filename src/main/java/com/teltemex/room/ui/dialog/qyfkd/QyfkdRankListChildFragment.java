/*
 * Shows one already-fetched ranking list in a vertical RecyclerView. newInstance stores the list
 * in the arguments as parcelables. initView reads it back and hands it to a fresh
 * QyfkdRankListAdapter, so this page makes no request of its own.
 */
package com.teltemex.room.ui.dialog.qyfkd;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_api.res_data.LotteryRankItemBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.room.R;
import com.teltemex.room.R2;

import java.util.ArrayList;

public class QyfkdRankListChildFragment extends BaseFg {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private QyfkdRankListAdapter adapter;

    public static QyfkdRankListChildFragment newInstance(ArrayList<LotteryRankItemBean> dashenDtoArrayList) {
        QyfkdRankListChildFragment fragment = new QyfkdRankListChildFragment();
        Bundle bundle = new Bundle();
        // The list travels in the Bundle, so the items are kept with the fragment's arguments when
        // the fragment is recreated.
        bundle.putParcelableArrayList("list", dashenDtoArrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hyjl_rank_list_child;
    }

    @Override
    protected void initView() {
        super.initView();
        ArrayList<LotteryRankItemBean> list = getArguments().getParcelableArrayList("list");
        adapter = new QyfkdRankListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter numbers rows from this list's order, so the order of the received list
        // decides each row's place.
        adapter.setList(list);
    }
}
