/*
 * A fragment for a room ranking. newInstance stores the rank type and date type in its arguments,
 * and the fragment inflates home_fragment_room_rank_list.
 */
package com.teltemex.module_home.rank;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_home.R;

public class RankRoomListFragment extends BaseFg {
    private static final String RANK_TYPE_KEY = "RANK_TYPE";
    private static final String DATE_TYPE_KEY = "DATE_TYPE";
    private TextView rankView1;
    private TextView nameView;
    private TextView valueView;
    private ImageView avatarView;
    private LinearLayout emptyLayout;
    private LinearLayout listLayout;
    private TextView countView;

    /**
     * The arguments use the same RANK_TYPE and DATE_TYPE keys as RankListFragment.
     */
    public static RankRoomListFragment newInstance(int rankType, int dateType) {
        RankRoomListFragment f = new RankRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putInt(DATE_TYPE_KEY, dateType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_room_rank_list;
    }

}
