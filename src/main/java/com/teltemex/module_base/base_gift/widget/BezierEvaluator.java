/*
 * Computes points along a quadratic Bézier curve for a value animator. evaluate casts the
 * animator's start and end values to PointF, and evaluatePoint blends them with one control point
 * that is offset from the centre of the width and height passed to the constructor.
 */
package com.teltemex.module_base.base_gift.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private int width,height;
    public PointF evaluatePoint(float t, PointF startValue, PointF endValue)
    {
        // The weights are (1−t)², 2t(1−t) and t². At t = 0.5 they are 0.25, 0.5 and 0.25, so the
        // control point pulls the midpoint hardest.
        float timeLeft = 1.0f - t;
        PointF point = new PointF();
        // 二阶贝塞尔曲线的控制点
        PointF point1 = new PointF();
        point1.set(width/2+600, height/2-300);
        //x方向移动到位移公式
        point.x = timeLeft * timeLeft * startValue.x + 2 * t * timeLeft * point1.x
                + t * t * endValue.x;
        point.y = timeLeft * timeLeft * startValue.y + 2 * t * timeLeft * point1.y
                + t * t * endValue.y;
        return point;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return evaluatePoint(t, (PointF) startValue, (PointF) endValue);
    }

    public BezierEvaluator(int width,int height){
        this.width=width;
        this.height=height;
    }
}
