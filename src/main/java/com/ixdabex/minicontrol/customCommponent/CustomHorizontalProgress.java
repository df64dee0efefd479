/*
 * A horizontal bar that stores its fill as a pixel width and draws a dark rounded track with a red
 * rounded fill on top. onMeasure records the size it is given in mWidth and mHeight. Every
 * conversion between pixels and a value uses that size, so setInitViewWidthView and
 * getCurrentProgressValue give meaningful results only after measurement. Callers either set the
 * pixel width directly or pass a percent through setInitViewWidthView, and getCurrentProgressValue
 * maps the width back onto maxValue.
 */
package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomHorizontalProgress extends View {
    private int mWidth, mHeight;
    /**
     * Width of the fill in pixels; neither setter clamps it.
     */
    private int currentTransenValue;
    /**
     * Scale used by getCurrentProgressValue; defaults to 100.
     */
    private int maxValue = 100;
    private int currentProgressValue;

    public CustomHorizontalProgress(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalProgress(Context context) {
        super(context);
    }

    public int getCurrentTransenValue() {
        return currentTransenValue;
    }

    public void setInitViewWidthView(int brightNessValue) {
        // Treats the argument as a percent of the measured width, e.g. mWidth 400 and 25 give 400
        // / 100.0 * 25 = 100.0, so the fill is 100 px; the cast then truncates any fraction.
        double width = mWidth / 100.0 * brightNessValue;
        currentTransenValue = (int) width;
        invalidate();
    }

    public void setCurrentTransenValue(int currentTransenValue) {
        this.currentTransenValue = currentTransenValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getCurrentProgressValue() {
        // Integer arithmetic multiplies before dividing, so precision is kept until the end:
        // maxValue 100, fill 150, width 400 gives 15000 / 400 = 37.
        currentProgressValue = maxValue * currentTransenValue / mWidth;
        // The bounds are the literals 0 and 100, not maxValue, so the result always stays within
        // 0..100.
        if (100 < currentProgressValue) {
            currentProgressValue = 100;
        }
        if (currentProgressValue < 0) {
            currentProgressValue = 0;
        }
        return currentProgressValue;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        System.out.println("**********************************");
        Paint backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.rgb(102, 102, 102));
        RectF rectfback = new RectF(0, 0, mWidth, mHeight);
        // The track covers the whole view with a corner radius of 10.
        canvas.drawRoundRect(rectfback, 10, 10, backPaint);
        Paint frontPaint = new Paint();
        frontPaint.setColor(Color.rgb(147, 50, 50));
        frontPaint.setAntiAlias(true);
        // The fill is inset 2 px at the top and bottom, so a strip of track shows around it, and
        // its right edge is the stored pixel width.
        RectF frontRect = new RectF(0, 2, getCurrentTransenValue(),
                mHeight - 2);
        canvas.drawRoundRect(frontRect, 10, 10, frontPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSPecSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width gives the view zero width.
        if (widthSpecMode == MeasureSpec.EXACTLY
                || widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = widthSpecSize;
        } else {
            mWidth = 0;
        }
        // All three modes take the spec size as the height.
        if (heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.UNSPECIFIED
                || heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSPecSize;
        } else {
            mHeight = 0;
        }
        // Reporting the stored sizes replaces the dimensions that super.onMeasure set.
        setMeasuredDimension(mWidth, mHeight);
    }
}
