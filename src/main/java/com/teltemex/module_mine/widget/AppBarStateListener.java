/*
 * Turns the app bar's raw vertical offset into three states. It calls onStateChanged only when the
 * new state differs from the last one seen, so subclasses get one callback per transition instead
 * of one per scroll frame.
 */
package com.teltemex.module_mine.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,           // 展开
        COLLAPSED,          // 折叠
        IDLE                // 中间状态
    }

    /**
     * Starts as IDLE, so a first offset in the middle range fires nothing, while a first offset at
     * either end fires once.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
