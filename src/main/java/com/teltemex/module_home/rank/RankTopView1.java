package com.teltemex.module_home.rank;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The first entry of a ranking, with its place shown above the avatar.
 */
public class RankTopView1 extends RankTopView23 {

    public RankTopView1(Context context) {
        super(context);
    }

    public RankTopView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRankTop(int rank) {
        rankView.setText("NO." + rank);
        rankView.setVisibility(VISIBLE);
    }
}
