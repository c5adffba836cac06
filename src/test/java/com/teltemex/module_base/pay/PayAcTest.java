/*
 * Opens the recharge screen through the route with scene "mine" and taps the first product once
 * the list loads. It checks that one order is recorded for the user and scene while the balance
 * stays 0, both on the backend and on screen.
 */
package com.teltemex.module_base.pay;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.room.RoomFxTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.PayEndpoints;
import backend.User;

import static org.junit.Assert.assertEquals;

/** The recharge screen: products from the backend, an order, the payment service's answer. */
public class PayAcTest extends RoomFxTestBase {

    @Test
    public void aRechargeOrderStaysUnpaid() {
        User me = named("13800000021", "我");
        RouteNavigator.goPay("mine");
        PayAc pay = launch(PayAc.class, awaitStarted(PayAc.class));
        RecyclerView goods = pay.findViewById(R.id.rv_pay);
        waitUntil(() -> goods.getChildCount() > 0);

        goods.getChildAt(0).performClick();

        // The toast is the sign that the payment service answered; the order list is read only
        // after it.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        List<PayEndpoints.Order> orders = PayEndpoints.orders();
        assertEquals(1, orders.size());
        assertEquals(me.id, orders.get(0).userId);
        assertEquals("mine", orders.get(0).scene);
        assertEquals(0, me.coin);
        assertEquals("0", ((TextView) pay.findViewById(R.id.tvCoin)).getText().toString());
    }
}
