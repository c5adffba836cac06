/*
 * Searches for users and rooms seeded on the backend and follows a tap on each result. It then
 * checks the search history kept across a new SearchAc: at most ten terms, a repeat not counted
 * twice, deleting a single term, and clearing all.
 */
package com.teltemex.module_home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;
import com.teltemex.module_mine.activity.UserInfoAc;

import org.junit.Test;

import backend.Room;
import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search: users and rooms that match, the kept history (10 at most, cleared on request). */
public class SearchAcTest extends HomeTestBase {

    @Test
    public void searchShowsMatchingUsersAndRoomsAndATapOpensThem() {
        User red = userWith("13900000001", "小红");
        userWith("13900000002", "小蓝");
        Room room = openRoom("13900000003", "红色派对", 1);
        startAs("13800000001");
        SearchAc search = launch(SearchAc.class, null);

        // "红" matches 小红 but not 小蓝, and it matches the room title 红色派对.
        search("红", search);
        rowWith(search.findViewById(R.id.rvSearchUser), 1, "小红").performClick();
        assertEquals(red.id, startedNext(UserInfoAc.class).getStringExtra("userId"));
        rowWith(search.findViewById(R.id.rvSearchRoom), 1, "红色派对").performClick();
        // The owner was already online, so a count of 2 means the tap joined the room.
        waitUntil(() -> room.online.size() == 2);

        search("无此人", search);
        waitUntil(() -> search.findViewById(R.id.llSearchEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyKeepsTheLastTenTermsAndIsCleared() {
        startAs("13800000001");
        SearchAc search = launch(SearchAc.class, null);
        // Eleven terms, 词0 to 词10, then 词10 again: ten are still kept and 词0 is dropped.
        for (int i = 0; i < 11; i++) {
            search("词" + i, search);
        }
        search("词10", search);
        // A new SearchAc is launched after this one finishes, so the history is read back as
        // stored.
        search.finish();

        SearchAc again = launch(SearchAc.class, null);
        RecyclerView history = again.findViewById(R.id.rvSearchHistory);
        rowWith(history, 10, "词10");
        // "词1 " with its space tells 词1 apart from 词10.
        assertTrue(textOf(history).contains("词1 ") && !textOf(history).contains("词0"));
        // Deleting one row leaves 9; the clear icon then empties the rest.
        rowWith(history, 10, "词5").findViewById(R.id.ivDeleteItem).performClick();
        assertEquals(9, history.getAdapter().getItemCount());
        again.findViewById(R.id.ivDeleteHistory).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    private static void search(String text, SearchAc search) {
        ((EditText) search.findViewById(R.id.etContent)).setText(text);
        search.findViewById(R.id.tvSearch).performClick();
    }
}
