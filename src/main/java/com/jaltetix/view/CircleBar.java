/*
 * Draws a grey full ring with a green arc on top of it, inset so both strokes fit within the
 * padded bounds. setSweepAngle sets the arc at once. startCustomAnimation then replays it from
 * zero over 800 ms, updating the shown angle and redrawing on each frame.
 */
package com.jaltetix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc over it: setSweepAngle gives the arc's angle (degrees, from the top,
 * clockwise) and startCustomAnimation draws it growing from nothing to that angle.
 */
public class CircleBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweepAngle;
    private float shownAngle;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: density 2 gives a 16 px stroke.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(0x2E, 0xB8, 0x72));
    }

    public void setSweepAngle(float sweepAngle) {
        // Clamped to one full turn: 400 becomes 360, and -10 becomes 0.
        this.sweepAngle = Math.max(0, Math.min(360, sweepAngle));
        shownAngle = this.sweepAngle;
        invalidate();
    }

    public void startCustomAnimation() {
        // Animates to the angle last set, so setSweepAngle must come first; with none set the arc
        // stays empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0, sweepAngle);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each side is inset by half the stroke because a stroke is centred on its path: a 16 px
        // stroke moves the oval 8 px in.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starting at -90 degrees puts the arc's beginning at the top.
        canvas.drawArc(oval, -90, shownAngle, false, arcPaint);
    }
}
