package com.teltemex.module_msg.conversation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;
import com.teltemex.module_msg.JxChatP2PActivity;
import com.teltemex.testing.AppTestBase;
import com.teltemex.voice.live.AppInitializer;
import com.teltemex.voice.live.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import imcloud.ImCloud;

import static com.netease.yunxin.kit.conversationkit.ui.R.id.conversation_unread_tv;
import static org.junit.Assert.assertEquals;

/** The messages tab (MainActivity page 2): the conversation list with unread counts, a row opening the chat. */
public class ConversationFgTest extends AppTestBase {

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void incomingTextListedUnreadAndReadingItClearsTheCount() {
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        String other = loginAs("13800000002").getProfile().getUserId();
        String me = loginAs("13800000001").getProfile().getUserId();
        ImCloud.sendP2PText("jx-" + other, "jx-" + me, "在吗");
        MainActivity main = launch(MainActivity.class, null);
        find(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2);

        RecyclerView rows = find(find(main.getWindow().getDecorView(), ConversationLayout.class), RecyclerView.class);
        waitUntil(() -> rows.getChildCount() == 1);
        TextView unread = rows.getChildAt(0).findViewById(conversation_unread_tv);
        assertEquals("1", unread.getText().toString());

        rows.getChildAt(0).performClick();
        // the route of the chat page (ARouter has no route table under the tests)
        waitUntil(() -> ShadowToast.showedToast(
                "There's no route matched!\n Path = [/module_msg/P2P]\n Group = [module_msg]"));
        launch(JxChatP2PActivity.class, new Intent().putExtra("userId", "jx-" + other));
        waitUntil(() -> rows.getChildAt(0).findViewById(conversation_unread_tv).getVisibility() == View.GONE);
    }
}
