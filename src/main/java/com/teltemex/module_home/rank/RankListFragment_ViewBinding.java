/*
 * Binds RankListFragment's three view fields and clears them again. The constructor looks each
 * view up by id in source and fails if it is missing or of the wrong type. unbind sets them back
 * to null.
 */
package com.teltemex.module_home.rank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class RankListFragment_ViewBinding implements Unbinder {
    private RankListFragment target;

    public RankListFragment_ViewBinding(RankListFragment target, View source) {
        this.target = target;

        target.mRankListXRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'mRankListXRecyclerView'", RecyclerView.class);
        target.rankTopView1 = Utils.findRequiredViewAsType(source, R.id.rank_top_1, "field 'rankTopView1'", RankTopView1.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        RankListFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankListXRecyclerView = null;
        target.rankTopView1 = null;
        target.tvCount = null;
    }
}
