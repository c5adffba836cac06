package com.teltemex.module_mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.FriendUserBean;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The friend (0), following (1) and fan (2) lists of the "Mine" counters. */
public class FriendAcTest extends MineTestBase {

    private static void follow(String userId) {
        call(ApiProvider.mainApi().likeUser(RequestBuilder.build(params("liked", true, "", userId))));
    }

    @SuppressWarnings("unchecked")
    private List<String> names(int index) {
        FriendAc list = launch(FriendAc.class, new Intent().putExtra("index", index));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        waitUntil(() -> {
            names.clear();
            for (FriendUserBean row : ((BaseQuickAdapter<FriendUserBean, ?>) rows.getAdapter()).getData()) {
                names.add(row.getNickname());
            }
            return !names.isEmpty();
        });
        return names;
    }

    @Test
    public void eachListShowsItsUsers() {
        String me = login("13800000501", "我");
        String friend = login("13800000502", "好友");
        follow(me);
        login("13800000503", "粉丝");
        follow(me);
        loginAs("13800000501");
        follow(friend);

        assertEquals(Arrays.asList("好友"), names(0));
        assertEquals(Arrays.asList("好友"), names(1));
        assertEquals(Arrays.asList("好友", "粉丝"), names(2));
    }
}
