/*
 * Lets a picture be pinched between 1x and 4x and dragged once zoomed; a double tap returns it to
 * 1x. Both gesture detectors update the zoom matrix and the total scale. apply then builds the
 * shown matrix by fitting the picture to the view and applying zoom after that. At 1x the view
 * falls back to FIT_CENTER.
 */
package com.jaltetix.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed with two fingers (1x to 4x, around the fingers) and
 * moved with one; a double tap shows it whole again.
 */
public class MyZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Holds the user's pinches and drags, in view coordinates, on top of the fitted picture.
     */
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public MyZoomImageView(Context context) {
        this(context, null);
    }

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is limited so the total stays between 1 and 4: at scale 3.5 a pinch of
                // 1.5 is cut to about 1.14, which gives 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored at 1x, where the whole picture already shows.
                if (scale > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    private void apply() {
        // Any drag left over is dropped on the way back to 1x.
        if (scale <= 1f) {
            zoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix shown = new Matrix();
        // Without a drawable of known size the fitting step is skipped, and zoom applies to the
        // raw picture.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            // Starts from what FIT_CENTER shows: the whole picture, centred.
            shown.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        shown.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(shown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every event is taken so the detectors see whole gestures.
        return true;
    }
}
