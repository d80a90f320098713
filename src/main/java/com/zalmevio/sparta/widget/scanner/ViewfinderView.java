/*
 * Draws the scan overlay: a dark mask outside a centred framing rectangle, a thin white outline
 * with thicker corner strokes, and a laser line that sweeps down the frame once a second.
 * updateFramingRect() sizes and centres the frame from the view's size and the screen orientation;
 * it runs on each size change and on setupViewFinder(). A repeating ValueAnimator stores its
 * progress in laserProgress and invalidates the view, and onDraw() reads that progress to place
 * the laser. The setters change paints or flags, which take effect on the next draw or frame
 * update.
 */
package com.zalmevio.sparta.widget.scanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalmevio.sparta.R;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.IViewFinder;

public class ViewfinderView extends View implements IViewFinder {
    /**
     * Length in pixels of each corner stroke. It starts from the integer resource;
     * setBorderLineLength() can replace it.
     */
    protected int borderLineLength;
    protected boolean squareViewFinder;
    protected Paint framingPaint;
    protected Paint laserPaint;
    protected Paint maskPaint;
    protected Paint borderPaint;
    /**
     * null until updateFramingRect() first runs.
     */
    private Rect framingRect;
    ValueAnimator laserAnimator;
    private int laserY = 0;
    /**
     * Ranges from 0 to 1: 0 puts the laser on the frame's top edge and 1 on its bottom edge.
     */
    private float laserProgress = 0;
    /**
     * Field initializers run after the View constructor, so getResources() is already usable here.
     */
    private final int laserColor = getResources().getColor(R.color.viewfinder_laser);
    private final int maskColor = getResources().getColor(R.color.viewfinder_mask);
    private final int borderColor = getResources().getColor(R.color.viewfinder_border);
    private final int borderLength = getResources().getInteger(R.integer.viewfinder_border_length);
    private final int whiteColor= getResources().getColor(R.color.white);

    public ViewfinderView(Context context) {
        super(context);
        initPaints();
        startLaserAnimation();
    }

    private void initPaints() {
        laserPaint = new Paint();
        laserPaint.setColor(laserColor);
        laserPaint.setStyle(Paint.Style.FILL);
        laserPaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderLineLength = borderLength;

        framingPaint = new Paint();
        framingPaint.setStyle(Paint.Style.STROKE);
        framingPaint.setColor(whiteColor);
        framingPaint.setStrokeWidth(1);
    }

    /**
     * 光圈动画
     */
    private void startLaserAnimation() {
        // Goes from 0 to 1 over 1000 ms at a steady rate and repeats without end. Each update
        // stores the value and redraws the view.
        laserAnimator = ValueAnimator.ofFloat(0, 1);
        laserAnimator.setRepeatCount(ValueAnimator.INFINITE);
        laserAnimator.setDuration(1000);
        laserAnimator.setInterpolator(new LinearInterpolator());
        laserAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                laserProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        laserAnimator.start();
    }
    // The laser runs only while the view is in a window: a removed view (setupLayout on each
    // camera start, or its screen closing) stops it, and an added one starts it again.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        laserAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        laserAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 刷新识别区域
     */
    @Override
    public void setupViewFinder() {
        // Recomputes the frame for the current size and orientation, then redraws.
        updateFramingRect();
        invalidate();
    }

    /**
     * 绘制光线在部分
     */
    public void drawLaser(Canvas canvas) {
        // The laser is a 5 px tall oval across the frame. With a frame top of 200, a height of 800
        // and progress 0.25, laserY is 400.
        Rect frame = getFramingRect();
        laserY = (int) (frame.top + (frame.height() * laserProgress));
        canvas.drawOval(new RectF(frame.left,laserY,frame.right,laserY+5), laserPaint);

    }
    /**
     * 设置识别区域
     */
    public synchronized void updateFramingRect() {
        // Only the view's width and height are used; viewResolution holds the same two values for
        // centring.
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int orientation = DisplayUtils.getScreenOrientation(getContext());

        // Square frame: the side is 0.625 of the height, or of the width in portrait. A height of
        // 1280 gives 800.
        if (this.squareViewFinder) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = getHeight();
                width = (int) (0.625f * height);
                height = width;
            } else {
                height = getWidth();
                width = (int) (0.625f * height);
                height = width;
            }
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (0.625f * getHeight());
            width = (int) (1.4f * height);
        } else {
            height = (int) (0.688f * getWidth());
            width = height;
        }
        // A frame larger than the view is cut to the view size less 50. For example, a 400 px wide
        // view in landscape gets a height of 500 and a width of 700, and the width becomes 350.
        if(width > getWidth()){
            width = getWidth()-50;
        }
        if(height > getHeight()){
            height = getHeight()-50;
        }
        // Centred with integer division. In a 1080 by 1920 view with a side of 743, this gives
        // left 168 and top 588, so the rect is 168, 588 to 911, 1331.
        int leftOffset = (viewResolution.x - width) / 2;
        int topOffset = (viewResolution.y - height) / 2;
        this.framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }
    /**
     * 绘制边角
     */
    public void drawCorners(Canvas canvas) {

        Rect frame = this.getFramingRect();
        // The 1 px white outline goes down first, so the 4 px corner strokes are drawn over it.
        canvas.drawRect(frame, framingPaint);

        // Each corner gets one vertical and one horizontal stroke, borderLineLength long, running
        // inward along the frame's edges. Some strokes start one pixel out (top-1, left-1), and
        // the right-hand verticals sit at right-1.
        int left = frame.left;
        int top = frame.top;
        int right = frame.right;
        int bottom = frame.bottom;

// Top-left corner
        canvas.drawLine(left,top-1, left, top + borderLineLength, borderPaint);
        canvas.drawLine(left-1, top,left + borderLineLength, top, borderPaint);

// Bottom-left corner
        canvas.drawLine(left, bottom, left, bottom - borderLineLength, borderPaint);
        canvas.drawLine(left -1, bottom, left + borderLineLength, bottom, borderPaint);

// Top-right corner
        canvas.drawLine(right-1, top-1, right-1, top + borderLineLength, borderPaint);
        canvas.drawLine(right, top, right - borderLineLength, top, borderPaint);

// Bottom-right corner
        canvas.drawLine(right-1, bottom, right-1, bottom - borderLineLength, borderPaint);
        canvas.drawLine(right, bottom, right - borderLineLength, bottom, borderPaint);
    }

    /**
     * 设置四周遮罩(防误差，+1、-1)
     */
    public void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect rect = getFramingRect();
        // bottom and right are taken one pixel past the frame. The side strips therefore reach one
        // row lower, and the right and bottom strips start one pixel further out, leaving the
        // frame's last row and column unmasked.
        float top = rect.top;
        float bottom = rect.bottom+1;
        float left = rect.left;
        float right = rect.right+1;

// Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
    }
    /**
     * 获取识别区域
     */
    @Override
    public Rect getFramingRect(){
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = getFramingRect();
        // framingRect stays null until the first size change or setupViewFinder() call, so nothing
        // is drawn before then.
        if (rect != null) {
            //画阴影
            drawMask(canvas);
            //画边框
            drawCorners(canvas);
            drawLaser(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change recomputes the frame, and with it the first frame before any draw.
        this.updateFramingRect();
    }

    /**
     * Paint setters like this one do not invalidate; the change shows on the next draw.
     */
    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
    }

    /**
     * 设置边角长度
     */
    public void setBorderLineLength(int length) {
        borderLineLength = length;
    }

    public void setBorderStrokeWidth(int borderStrokeWidth) {
        borderPaint.setStrokeWidth(borderStrokeWidth);
    }

    public void setLaserColor(int laserColor){
        laserPaint.setColor(laserColor);
    }

    public void setMaskColor(int maskColor) {
        this.maskPaint.setColor(maskColor);
    }

    /**
     * 绘制正方形
     */
    public void setSquareViewFinder(boolean isSquare) {
        // Read only by updateFramingRect(), so the frame shape changes at the next size change or
        // setupViewFinder() call.
        this.squareViewFinder = isSquare;
    }

    // The laser, the square corners and the frame position are this view's own; the scanner's
    // settings for them are not taken.
    public void setLaserEnabled(boolean enabled) {
    }

    public void setBorderCornerRounded(boolean rounded) {
    }

    public void setBorderAlpha(float alpha) {
    }

    public void setBorderCornerRadius(int radius) {
    }

    public void setViewFinderOffset(int offset) {
    }

}
