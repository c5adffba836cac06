/*
 * Checks the Mine tab. It shows the own name, id, fan count and balances, copies the id to the
 * clipboard, and refreshes on return after changes made elsewhere, such as a lost fan or an edited
 * nickname. Every row opens its screen, and all rows are checked before any failure is reported.
 */
package com.teltemex.module_mine.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.activity.EditNickNameAc;
import com.teltemex.module_mine.activity.UserInfoEditAc;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "Mine" tab: the own summary, its rows, and a profile edit showing on return. */
public class MineFgTest extends MineTestBase {

    @Test
    public void showsOwnNameIdCountsAndBalance() {
        String me = login("13800000201", "小明");
        login("13800000202", "粉丝");
        // A second user likes me, giving me one fan.
        call(ApiProvider.mainApi().likeUser(RequestBuilder.build(params("liked", true, "", me))));
        loginAs("13800000201");
        Backend.store().user(me).coin = 50;
        // Cash 12345 is expected to show as 123.45 below, that is divided by 100; coin 50 shows as
        // 50.
        Backend.store().user(me).cash = 12345;

        MineFg mine = openMine();

        assertEquals("小明", text(mine, R.id.tvNickName));
        assertEquals("ID：" + me, text(mine, R.id.tvID));
        assertEquals("1 粉丝", text(mine, R.id.tvFansNum));
        // The balances are awaited separately, as they are filled in after the other summary
        // fields.
        waitUntil(() -> text(mine, R.id.tvRecharge).equals("123.45"));
        assertEquals("50", text(mine, R.id.tvPayment));
        // With no visitors, the visitor strip stays hidden.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.llContent4).getVisibility());

        click(mine, R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        loginAs("13800000202");
        // The fan unlikes me; returning to Mine must reload the count to 0.
        call(ApiProvider.mainApi().likeUser(RequestBuilder.build(params("liked", false, "", me))));
        loginAs("13800000201");
        returnToMain();
        waitUntil(() -> text(mine, R.id.tvFansNum).equals("0 粉丝"));
    }

    @Test
    public void editedNicknameShowsOnReturn() {
        login("13800000203", "旧名字");
        MineFg mine = openMine();

        click(mine, R.id.tvEdit);
        UserInfoEditAc edit = next(UserInfoEditAc.class);
        waitUntil(() -> text(edit, R.id.tvNickName).equals("旧名字"));
        // The nickname is edited on its own screen, opened from the profile edit page; the new
        // name must reach Mine on return.
        click(edit, R.id.llNickName);
        EditNickNameAc nickname = next(EditNickNameAc.class);
        ((EditText) nickname.findViewById(R.id.etName)).setText("新名字");
        click(nickname, R.id.submitTv);
        waitUntil(nickname::isFinishing);

        returnToMain();
        waitUntil(() -> text(mine, R.id.tvNickName).equals("新名字"));
    }

    @Test
    public void eachRowOpensItsScreen() {
        login("13800000204", "行");
        MineFg mine = openMine();
        // Each entry pairs a view id with the class name it must open, minus the com.teltemex.
        // prefix added below.
        Object[][] rows = {
                {R.id.tvSet, "module_mine.activity.SettingAc"},
                {R.id.ivAvatar, "module_mine.activity.UserInfoAc"},
                {R.id.tvFriendNum, "module_mine.activity.FriendAc"},
                {R.id.flVisitor, "module_mine.activity.VisitorAc"},
                {R.id.llPayment, "module_base.pay.PayAc"},
                {R.id.llRecharge, "module_home.activity.RechargeAc"},
                {R.id.tvMyLevel, "module_web.activity.WebAc"},
                {R.id.tvQQ, "module_msg.SystemMsgAc"},
                {R.id.tvSfz, "module_mine.activity.RNIdentificationAc"},
                {R.id.tvFamily, "module_mine.ui.family.FamilyListActivity"},
        };
        // Failures are collected so one run reports every row that opened the wrong screen or
        // none, instead of stopping at the first.
        StringBuilder wrong = new StringBuilder();
        for (Object[] row : rows) {
            click(mine, (Integer) row[0]);
            String expected = "com.teltemex." + row[1];
            // A one-element array, because the lambda may only capture effectively final variables
            // but must store the intent it found.
            Intent[] opened = new Intent[1];
            // A timeout from waitUntil means the row opened nothing; it is recorded by the check
            // below rather than failing here.
            try {
                waitUntil(() -> (opened[0] = nextIntent()) != null);
            } catch (AssertionError notOpened) {
                // reported below
            }
            if (opened[0] == null || !expected.equals(opened[0].getComponent().getClassName())) {
                wrong.append("\n").append(expected).append(" not opened");
            }
        }
        assertEquals("", wrong.toString());
        // Each click must have opened exactly one screen, so none is left over.
        assertTrue(nextIntent() == null);
    }
}
