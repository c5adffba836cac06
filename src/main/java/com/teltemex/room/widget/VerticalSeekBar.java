/*
 * Runs the stock horizontal SeekBar on swapped axes. Measuring and size changes pass width and
 * height to the superclass swapped, and drawing turns the canvas a quarter turn counter-clockwise.
 * Touches bypass the superclass entirely and turn the Y position straight into progress, with the
 * top at the maximum.
 */
package com.teltemex.room.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0, the top the maximum; dragging moves it.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its width becomes this view's height and
        // the other way round.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After rotating by -90 degrees the drawing would sit above the view; shifting by the
        // height brings it back into bounds, with the track's start at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Repeats the swapped size pass with the current size, which has the superclass place its
        // track and thumb again for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // At least 1, so a touch before layout cannot divide by zero.
            int height = Math.max(1, getHeight());
            // With max 100 and height 200, y 50 gives 100 - 25 = 75 and y 200 gives 0; touches
            // above or below the bar are clamped into 0 to max on the next line.
            int progress = getMax() - (int) (getMax() * event.getY() / height);
            setProgress(Math.max(0, Math.min(getMax(), progress)));
        }
        // The whole gesture is consumed here while enabled; when disabled, false lets the touch go
        // elsewhere.
        return true;
    }
}
