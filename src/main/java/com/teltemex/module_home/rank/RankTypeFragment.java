/*
 * Loads one ranking kind and only then builds its pages. initData reads the type and room from the
 * arguments and requests the ranking. On success it wraps the day list and the week list in two
 * RankListFragments, titles the tabs 日榜 and 周榜, and hands the pages to the ViewPager through a
 * child-fragment adapter.
 */
package com.teltemex.module_home.rank;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.RankBean;
import com.teltemex.module_base.base_fg.BaseFg;
import com.teltemex.module_base.widget.BaseFragmentAdapter;
import com.teltemex.module_base.widget.TyHomeIndicator;
import com.teltemex.module_home.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Map;

/**
 * One ranking kind of RankAc (wealth or charm): loads rank/list and shows its day and week lists,
 * each in a RankListFragment whose entries open the user's profile.
 */
public class RankTypeFragment extends BaseFg {
    /**
     * Argument keys shared by newInstance and initData; both must use the same names.
     */
    private static final String TYPE_KEY = "type";
    private static final String ROOM_KEY = "roomId";

    /**
     * type is RankAc.TYPE_WEALTH or TYPE_CHARM; roomId limits the ranking to one room, "" for all.
     */
    public static RankTypeFragment newInstance(int type, String roomId) {
        RankTypeFragment fragment = new RankTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(ROOM_KEY, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_rank_type;
    }

    @Override
    protected void initData() {
        int rankType = getArguments().getInt(TYPE_KEY);
        Map<String, Object> params = new ArrayMap<>();
        params.put("rankType", rankType);
        params.put("roomId", getArguments().getString(ROOM_KEY));
        // The observer is tied to the view's lifecycle, so the callback that calls getView() runs
        // only while the view is active.
        ApiProvider.rankApi().getRankList(RequestBuilder.build(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<RankBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<RankBean> response) {
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // Tab order follows list order. The second argument is 0 for the first
                        // page, the day list, and 1 for the second, the week list, the same order
                        // as the title array.
                        fragments.add(RankListFragment.newInstance(rankType, 0, response.getData().getDayList(), null, 1));
                        fragments.add(RankListFragment.newInstance(rankType, 1, response.getData().getWeekList(), null, 1));
                        ViewPager viewPager = getView().findViewById(R.id.viewPager);
                        TyHomeIndicator tabLayout = getView().findViewById(R.id.tabLayout);
                        tabLayout.setupTitles(viewPager, new String[]{"日榜", "周榜"}, "#CCFFFFFF", "#FFFFFF");
                        // The pager gets no adapter until a request succeeds, so a failed request
                        // leaves both tabs empty.
                        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
                    }
                }));
    }
}
