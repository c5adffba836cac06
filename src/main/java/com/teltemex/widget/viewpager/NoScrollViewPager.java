/*
 * A ViewPager that neither intercepts nor handles touches while scrollable is false, so swiping is
 * off by default. setCurrentItem still changes pages, and setScrollable(true) brings back normal
 * swiping.
 */
package com.teltemex.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes unless setScrollable(true); pages still change by code.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so a new pager does not swipe.
     */
    private boolean scrollable;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While false, touches are never intercepted and go on to the page's own views.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass is not called at all while scrolling is off.
        return scrollable && super.onTouchEvent(event);
    }
}
