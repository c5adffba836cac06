/*
 * Checks real-name verification. The form's own empty-field check refuses a submit with no request
 * made; uploaded ID photos are stored and can be fetched back over the backend URL. The server
 * refuses an invalid ID number and accepts a valid one, and the status page then shows the name
 * and a masked number.
 */
package com.teltemex.module_mine.activity;

import android.content.Intent;
import android.widget.EditText;

import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Real-name verification: the form with its own checks and uploaded ID photos, then the status page. */
public class RNIdentificationAcTest extends MineTestBase {

    /**
     * Only fills the two fields; submitting is left to the caller.
     */
    private static void fill(RNIdentificationAc form, String name, String idcard) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etIdentity)).setText(idcard);
    }

    @Test
    public void aFormWithAnEmptyFieldIsRefusedByItsOwnCheck() {
        // With the ID empty, the form neither closes, opens another screen, nor marks the user
        // verified.
        String me = login("13800001101", "实名");
        RNIdentificationAc form = launch(RNIdentificationAc.class, null);
        fill(form, "张三", "");
        click(form, R.id.tvSubmit);

        assertFalse(form.isFinishing());
        assertNull(nextIntent());
        assertFalse(Backend.store().user(me).idcardAuth);
    }

    @Test
    public void photosAndAValidIdVerifyTheUser() throws IOException {
        String me = login("13800001102", "实名");
        RNIdentificationAc form = launch(RNIdentificationAc.class, null);
        pickPhoto(form, R.id.iv_idcard_facade);
        pickPhoto(form, R.id.iv_idcard_back);
        // Uploads are asynchronous; waits until both photos are in the store.
        waitUntil(() -> Backend.store().files.size() == 2);
        // Takes whichever stored key comes first, since map order need not follow upload order;
        // every picked photo carries the same bytes, so any of them works.
        String photo = Backend.url() + Backend.store().files.keySet().iterator().next();
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(photo).openStream().readAllBytes());

        // The first number differs from the accepted one only in its last character; the server
        // rejects it with a toast and the form stays open.
        fill(form, "张三", "110105194912310021");
        click(form, R.id.tvSubmit);
        waitUntil(() -> "身份证信息有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        fill(form, "张三", "11010519491231002X");
        click(form, R.id.tvSubmit);
        waitUntil(form::isFinishing);
        // The status page opened after a successful submit gets status 0, while the store records
        // idcardAuthStatus 1.
        assertEquals(0, next(RNIdentificationStatusAc.class).status);
        assertEquals(1, Backend.store().user(me).idcardAuthStatus);

        // A fresh status page is launched with status 1 to show the saved details.
        RNIdentificationStatusAc status = launch(RNIdentificationStatusAc.class, new Intent().putExtra("status", 1));
        waitUntil(() -> text(status, R.id.tvRealName).equals("张三"));
        // The 18-character number keeps its first 3 and last 4 characters, with 11 asterisks in
        // between.
        assertEquals("110***********002X", text(status, R.id.tvRealCard));
    }
}
