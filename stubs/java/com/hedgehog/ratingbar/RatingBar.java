package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.hedgehog.ratingbar.RatingBar (the 1.1.x float API), a star rating widget no
 * registry serves. Only what the app calls: setStar(float) and setOnRatingChangeListener.
 * Draws five stars as plain shapes, the rated part orange and the rest grey. When the view is
 * clickable (android:clickable="true" in the layout) a tap sets the rating to the star under the
 * finger (1 to 5) and reports it to the listener; otherwise it only shows the rating.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STARS = 5;
    private static final int FILL = Color.rgb(0xFF, 0xA0, 0x00);
    private static final int EMPTY = Color.rgb(0xD0, 0xD0, 0xD0);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int starSize;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = STARS * starSize + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(cell, h) / 2 * 0.95f;
        float cy = getPaddingTop() + h / 2;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            starPath(cx, cy, r);
            paint.setColor(EMPTY);
            canvas.drawPath(path, paint);
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(cx - r, 0, cx - r + 2 * r * part, getHeight());
                paint.setColor(FILL);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star around (cx, cy): outer points on radius r, inner ones on 0.4 r. */
    private void starPath(float cx, float cy, float r) {
        path.reset();
        for (int p = 0; p < 10; p++) {
            double a = -Math.PI / 2 + p * Math.PI / 5;
            float radius = p % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(a));
            float y = cy + (float) (radius * Math.sin(a));
            if (p == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && cellWidth() > 0) {
            int rated = (int) ((event.getX() - getPaddingLeft()) / cellWidth()) + 1;
            rated = Math.max(1, Math.min(STARS, rated));
            setStar(rated);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rated);
            }
        }
        return true;
    }
}
