/*
 * Draws circles that spread from the view's centre and fade out. circles holds the creation time
 * of each live ripple. Each onDraw may add one, works out every ripple's radius and alpha from its
 * age, and drops those older than duration. onDraw schedules its own next frame 16 ms ahead while
 * running or while ripples remain, so start only needs to invalidate once.
 */
package com.teltemex.module_base.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples that spread from the centre while someone speaks: a new circle every speed ms, each
 * growing from the initial radius to the view's edge and fading over duration ms.
 */
public class SoundWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation timestamps in milliseconds, oldest first.
     */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastCreateTime;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    /**
     * Clears the ripples of an earlier run.
     */
    public void prepare() {
        circles.clear();
        // Setting lastCreateTime back to 0 makes the next running frame add a ripple at once.
        lastCreateTime = 0;
    }

    public void start() {
        if (!running) {
            running = true;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // A new ripple is added once at least speed ms have passed since the last one. With
        // lastCreateTime at 0, the first running frame always adds one.
        if (running && now - lastCreateTime >= speed) {
            circles.add(now);
            lastCreateTime = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = paint.getAlpha();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            // Example: with duration 2000, a ripple 500 ms old gives fraction 0.25. With the
            // linear interpolator, its alpha is 75% of the paint's. In a 200x100 view with initial
            // radius 10, its radius is 10 + (50 - 10) * 0.25 = 20.
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float progress = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (baseAlpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        // The paint's own alpha is restored so the next frame scales from the same base value.
        paint.setAlpha(baseAlpha);
        if (running || !circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
