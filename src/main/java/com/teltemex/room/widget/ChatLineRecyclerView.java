/*
 * Watches vertical drags on a list laid out by a LinearLayoutManager. It swallows move events that
 * push past the first or last item and, when a gesture ends, tells a ScrollListener whether the
 * finger finished below or above where it went down. dispatchTouchEvent records the down point and
 * calls updateEdgeState on every move to recompute atTop and atBottom against lastTouchY. It
 * reports the direction on up or cancel.
 */
package com.teltemex.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatLineRecyclerView extends RecyclerView {
    private int firstVisiblePosition;//可见第一个item
    private int lastVisiblePosition;//可见最后一个item

    /**
     * Y of the last move that was passed on to the list. It is not advanced while a move is
     * swallowed at an edge, so later moves are compared with the last point that actually
     * scrolled.
     */
    private float lastTouchY = 0;
    private float downY = 0;

    private float upY = 0;

    private boolean atTop = false;
    private boolean atBottom = false;

    private ScrollListener transListener;

    public void setOnTransListener(ScrollListener transListener) {
        this.transListener = transListener;
    }

    public ChatLineRecyclerView(Context context) {
        this(context, null);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (transListener != null) {
                    // Direction comes from the net travel of the whole gesture, and zero travel
                    // counts as a pull up. Example: down at 400 and up at 250 gives -150, so
                    // onPullUp.
                    if ((upY - downY) > 0) {//下拉
                        transListener.onPullDown();
                    } else {//上拉
                        transListener.onPullUp();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                updateEdgeState(y);
                // Returning true without calling super consumes the move, so the list does not
                // scroll past its end.
                if (atBottom || atTop) {
                    return true;
                }
                lastTouchY = y;
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateEdgeState(float y) {
        atTop = false;
        atBottom = false;

        // The cast requires a LinearLayoutManager to be set. Both positions refer to completely
        // visible items only.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0) {
            // Example with 10 items: the last fully visible item is 9 and the finger rises from
            // 320 to 300, so atBottom. If instead it drops and item 0 is also fully visible, the
            // whole list fits and atTop is set.
            if (lastVisiblePosition == (totalItemCount - 1)) {
                if (y <= lastTouchY) {
                    atBottom = true;
                } else if (firstVisiblePosition == 0) {
                    atTop = true;
                }
            } else if (firstVisiblePosition == 0 && y >= lastTouchY) {
                atTop = true;
            }
        }
    }

    public interface ScrollListener {
        void onPullUp();

        void onPullDown();
    }
}
