/*
 * Draws a horizontal line that grows outward from the centre and fades, looping every 800 ms.
 * onMeasure fixes viewWidth (200 px when unconstrained) and restarts the animator. Each animator
 * update stores progress from 0 to viewWidth and invalidates the view, and onDraw turns progress
 * into line length and alpha. Detaching cancels the loop and reattaching resumes it.
 */
package com.ixdazo.app.sdk.videosdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DouyinLoadingBarView extends View {
    public Paint paint;
    public String color = "ffffff";
    public ValueAnimator animator;
    public int viewWidth;
    public int progress;

    public DouyinLoadingBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(4);
    }

    // 开始动画
    public final void startAnimation() {
        // A running animator is cancelled before it is replaced, so two loops never write progress
        // at the same time.
        if (animator != null && animator.isRunning()) {
            animator.setRepeatCount(0);
            animator.cancel();
            animator = null;
        }
        // The range is read at this moment, so an animation started before measuring runs over
        // 0..0 until onMeasure starts it again with the real width.
        animator = ValueAnimator.ofInt(0, viewWidth);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(800);
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bar stopped on detach starts again when it comes back.
        if (animator != null && !animator.isRunning()) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Off screen the endless animator would keep invalidating and holding the view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha fades from 225 down to 30 as the bar grows
        int translucent = 225 - progress * 225 / viewWidth;
        // For viewWidth 400 and progress 200, integer math gives 225 - 112 = 113. The clamps only
        // act at the ends: progress 400 gives 0, which is raised to 30.
        if (translucent > 225) {
            translucent = 225;
        }
        if (translucent < 30) {
            translucent = 30;
        }
        // Integer.toHexString adds no leading zero, but the alpha stays between 30 (1e) and 225
        // (e1), so it is always two digits. color must be six hex digits without # for parseColor
        // to read #AARRGGBB.
        String colorStr = "#" + Integer.toHexString(translucent) + color;
        int pathColor = Color.parseColor(colorStr);
        paint.setColor(pathColor);
        // The line is centred at viewWidth/2 and spans progress pixels. It is drawn at y=4 with
        // the 4 px stroke set in the constructor.
        canvas.drawLine(viewWidth/2 - progress/2, 4, viewWidth/2 + progress/2, 4, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 限定宽度
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED falls back to 200 px. AT_MOST takes the whole offered size, so wrap_content
        // fills the space the parent gives.
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.EXACTLY) {
            viewWidth = sizeWidth;
        } else {
            viewWidth = 200;
        }
        // 限定高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int viewHeight = modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.EXACTLY ? sizeHeight : 200;
        // Each measure pass then restarts the animation with the new width, so every relayout
        // starts the bar again from zero.
        setMeasuredDimension(viewWidth, viewHeight);
        // 开始动画
        startAnimation();
    }

    /**
     * Expects six hex digits without a leading #, because onDraw adds the # and the alpha in
     * front.
     */
    public void setColor(String color) {
        this.color = color;
    }
}
