/*
 * Shows the current room's wealth and charm rankings as two ViewPager pages. Each page is a
 * RankTypeFragment built from a rank type and the room id read from RoomManager, and the indicator
 * binds its two titles to the pager by position.
 */
package com.teltemex.room.ui.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHYLJRankIndicator;
import com.teltemex.module_home.rank.RankTypeFragment;
import com.teltemex.room.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's contribution rankings: who gave (wealth) and who got (charm) the most gifts in this
 * room, by day and by week.
 */
public class RoomRankDialog extends BaseBottomDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hyjl_rank;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        String roomId = RoomManager.getInstance().getCurrentRoomId();
        List<Fragment> fragments = new ArrayList<>();
        // rank types of rank/list: 0 wealth, 1 charm
        fragments.add(RankTypeFragment.newInstance(0, roomId));
        // Titles are matched to pages by index, so the fragments must keep the order of the title
        // array below.
        fragments.add(RankTypeFragment.newInstance(1, roomId));
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager ties the pages to this dialog's own fragment lifecycle.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        TyHYLJRankIndicator tabs = view.findViewById(R.id.tab_layout);
        // The two hex strings are colours handed to the indicator along with the titles.
        tabs.bindRankTitles(viewPager, new String[]{"贡献榜", "魅力榜"}, "#FFFFFF", "#5B87E5");
    }
}
