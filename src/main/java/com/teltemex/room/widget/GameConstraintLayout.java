/*
 * Keeps ancestors from intercepting a touch gesture that lands on this layout. It asks for no
 * interception on down and move, and lifts the request on up.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GameConstraintLayout extends ConstraintLayout {
    public GameConstraintLayout(Context context) {
        super(context);
    }

    public GameConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //请求父控件不要拦截，维持处理事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ViewGroup passes this request up the whole chain of ancestors, not just the direct
            // parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        //恢复父控件的事件拦截
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false reports the event as unhandled, so the parent may still handle it
        // itself.
        return false;
    }

}
