/*
 * Frame layout that holds ancestors back from intercepting its touch gesture. It requests no
 * interception on down and move and clears that request on up.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GameFragmentLayout extends FrameLayout {
    public GameFragmentLayout(Context context) {
        super(context);
    }

    public GameFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //请求父控件不要拦截，维持处理事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The request applies to every ancestor above, since each ViewGroup forwards it
            // upward.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        //恢复父控件的事件拦截
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The event is never claimed here, so unhandled touches fall through to the parent.
        return false;
    }
}
