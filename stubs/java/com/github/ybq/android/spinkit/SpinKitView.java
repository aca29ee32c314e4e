// Stand-in for com.github.ybq.android.spinkit.SpinKitView (the Android-SpinKit loading
// indicator), which no reachable registry serves: a spinning arc in one colour, white until
// setColor. Usable as an XML tag.
package com.github.ybq.android.spinkit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Extends View, unlike the library's SpinKitView, which is a ProgressBar; this stub always draws
 * one 270-degree arc that turns once a second.
 */
public class SpinKitView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final ValueAnimator spin = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public SpinKitView(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed on but never read, so SpinKit_Style and SpinKit_Color set in XML
     * have no effect here, unlike the library, which takes its animation and colour from them.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spin.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        spin.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) return;
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (width - size + stroke) / 2f;
        float top = getPaddingTop() + (height - size + stroke) / 2f;
        arc.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arc, angle, 270f, false, paint);
    }
}
