/*
 * Blocks one account as another through the API, then checks that the blacklist screen lists it
 * and that removing it empties the blocked set on the server.
 */
package com.teltemex.module_mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The blacklist of settings: a blocked user is listed, and removing them unblocks them. */
public class BlackListAcTest extends MineTestBase {

    @Test
    public void removingAUserUnblocksThem() {
        String other = login("13800000901", "讨厌");
        // Logging in second makes this account the one that makes the calls that follow, so it is
        // the one that blocks.
        String me = login("13800000902", "我");
        call(ApiProvider.mainApi().opBlock(RequestBuilder.build(params("block", true, "", other))));

        BlackListAc list = launch(BlackListAc.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The row is looked up once its view holder exists, after the list has loaded.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("讨厌", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvNickName)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRemove).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        // Removing the row also unblocks the user on the server, not only in the list.
        assertEquals(0, Backend.store().user(me).blocked.size());
    }
}
