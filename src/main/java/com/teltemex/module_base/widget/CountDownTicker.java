package com.teltemex.module_base.widget;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-second ticker on a background thread: each tick passes the seconds since start. Runs
 * until cancel().
 */
public class CountDownTicker {
    private Timer timer;

    public void start(final Function1<? super Long, Unit> onTick) {
        cancel();
        timer = new Timer("CountDownTicker", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            private long seconds;

            @Override
            public void run() {
                onTick.invoke(++seconds);
            }
        }, 1000, 1000);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
