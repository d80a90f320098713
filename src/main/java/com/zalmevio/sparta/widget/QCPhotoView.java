/*
 * Shows the image through two matrices. baseMatrix fits and centers the drawable, zoomMatrix holds
 * the user's zoom and pan in view coordinates, and applyMatrix sets base followed by zoom. fit
 * rebuilds the base and clears the zoom when the drawable or the size changes; gestures change
 * only the zoom and then reapply.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable photo: the image is fitted to the view; pinching zooms (1x to 3x), dragging pans a
 * zoomed image, double tap toggles between fitted and 2x.
 */
public class QCPhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public QCPhotoView(Context context) {
        this(context, null);
    }

    public QCPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // distanceX and distanceY run opposite to the finger's motion, so they are
                    // negated to make the image follow the finger.
                    zoomMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // From any zoom above 1 the factor returns the zoom to 1, where zoomBy resets;
                // from 1 it doubles the zoom, centered on the tap.
                zoomBy((getScale() > 1f ? 1f : 2f) / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    /** The zoom over the fitted image: 1 when fitted. */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only uniform scales and translations go into zoomMatrix, so its x scale equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    void zoomBy(float factor, float focusX, float focusY) {
        // Example: at 2.5 with a factor of 1.5, the target 3.75 is clamped to 3, and the factor
        // becomes 1.2 so the zoom lands exactly on 3.
        float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = scale / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1, the leftover translation is dropped, so the image returns to its fitted
        // position.
        if (scale == 1f) zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets an android:src before the matrices exist.
        if (zoomMatrix != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: a 1080x1920 view and a 2000x1000 image give scale 0.54, a 1080x540 image
            // and a 690 px top offset.
            float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the gesture from the pager.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Always consumed, so the detectors see every event of the gesture.
        return true;
    }
}
