/*
 * Sets the user's diamonds and 星钻 on the backend, then walks the wallet and the exchange screen
 * through three exchanges: a product exchange, an exchange of everything, and one that exceeds
 * what is left. It checks the balances on screen and in the backend.
 */
package com.teltemex.module_home.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.teltemex.module_home.HomeTestBase;
import com.teltemex.module_home.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The wallet: diamonds and 星钻 balances, exchanging 星钻 into diamonds. */
public class RechargeAcTest extends HomeTestBase {

    @Test
    public void exchangeMovesCashIntoDiamondsAndTheBalancesShownChange() {
        startAs("13800000001");
        me().coin = 5;
        me().cash = 12345;
        RechargeAc wallet = launch(RechargeAc.class, null);
        // cash is in hundredths: 12345 shows as 123.45.
        waitUntil(() -> "123.45".equals(text(wallet, R.id.tvCashJf)) && "5".equals(text(wallet, R.id.tvCoin)));

        wallet.findViewById(R.id.tvExchange).performClick();
        ExchangeAc exchange = launch(ExchangeAc.class, startedNext(ExchangeAc.class));
        waitUntil(() -> "123.45".equals(text(exchange, R.id.tvCashMoney)));
        // The trailing space matches the row whose text holds 50 as a whole word, not a longer
        // number starting with 50.
        rowWith(exchange.findViewById(R.id.rvGoods), 6, "50 ").performClick();
        confirm(exchange);
        waitUntil(() -> "73.45".equals(text(exchange, R.id.tvCashMoney)));
        assertEquals(55, me().coin);

        exchange.findViewById(R.id.tvExchangeAll).performClick();
        // Exchange all takes the whole units of 73.45, leaving 0.45.
        assertEquals("73", ((EditText) exchange.findViewById(R.id.etExchage)).getText().toString());
        confirm(exchange);
        waitUntil(() -> "0.45".equals(text(exchange, R.id.tvCashMoney)));

        ((EditText) exchange.findViewById(R.id.etExchage)).setText("20");
        confirm(exchange);
        // 20 exceeds the 0.45 left, so nothing moves.
        waitUntil(() -> toastShown("星钻不足"));
        RechargeAc back = launch(RechargeAc.class, null);
        // 5 + 50 + 73 = 128 diamonds after both exchanges.
        waitUntil(() -> "128".equals(text(back, R.id.tvCoin)) && "0.45".equals(text(back, R.id.tvCashJf)));
    }

    private static void confirm(ExchangeAc exchange) {
        exchange.findViewById(R.id.tvExchange).performClick();
        dialogView("确定兑换").performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
