/*
 * Checks that the price row in settings appears only for a verified user and that a price picked
 * in its dialog is saved. The picker dialog's views are located by walking its decor view with the
 * recursive find helper.
 */
package com.teltemex.module_mine.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The call price: its settings row shows for a verified user only; a price picked is saved. */
public class PriceSettingAcTest extends MineTestBase {

    /**
     * Depth-first search that returns the first view of the given type, and, when text is given,
     * whose label equals it; returns null if nothing matches. The text comparison casts to Button,
     * so text may only be passed with Button-compatible types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVerifiedUserPicksAPrice() {
        String me = login("13800001001", "主播");
        // The verified flag is set in the store before launch, because the settings screen decides
        // on load whether to show the price row.
        Backend.store().user(me).idcardAuth = true;
        SettingAc setting = launch(SettingAc.class, null);
        waitUntil(() -> setting.findViewById(R.id.llPriceSetting).getVisibility() == View.VISIBLE);
        click(setting, R.id.llPriceSetting);
        PriceSettingAc price = next(PriceSettingAc.class);
        // A fresh user's price is shown as 0.
        waitUntil(() -> text(price, R.id.tvPrice).equals("0"));

        click(price, R.id.llPrice);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null)).setValue(2);
        // The confirm button is found by its label.
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        waitUntil(() -> text(price, R.id.tvPrice).equals("20"));
    }
}
