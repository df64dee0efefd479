/*
 * A horizontal bar that keeps its fill as a pixel width clamped to the measured width and draws it
 * over a translucent grey rounded track. setCurrentValue sets three one-shot flags that choose the
 * fill colour. draw uses the first true flag in bright, warm, cold order and clears only that one,
 * so each tint lasts one draw before later draws fall back to gold. onMeasure stores the size that
 * the clamp and the percent conversions rely on.
 */
package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条 不带长按定时器
 */
public class CustomHorizontalWaneRectangle extends View {
	private int mWidth, mHeight;
	/**
	 * Fill width in pixels, drawn from the left edge.
	 */
	private int currentValue;
	private int currentPercent;//外面手动设置的currentPercent
	boolean brightFlag = false;
	boolean warmFlag = false;
	boolean coldFlag = false;

	public CustomHorizontalWaneRectangle(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomHorizontalWaneRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalWaneRectangle(Context context) {
		super(context);
	}

	public int getCurrentValue() {
		return currentValue;
	}

	/**
	 * 设置当前的值并刷新
	 * 
	 * @param currentValue
	 */
	public void setCurrentValue(int currentValue, boolean brightFlag,
			boolean warmFlag, boolean coldFlag) {
		// Clamps to 0..mWidth. Before measurement mWidth is 0, so any positive value becomes 0.
		if (currentValue < 0) {
			this.currentValue = 0;
		} else if (currentValue > mWidth) {
			this.currentValue = mWidth;
		} else {
			this.currentValue = currentValue;
		}
		this.brightFlag = brightFlag;
		this.warmFlag = warmFlag;
		this.coldFlag = coldFlag;
		invalidate();
	}

	/**
	 * 获取当前得 占比重
	 */
	public int getCurrentPercent() {
		// For example, currentValue 150 and mWidth 300 give 150 * (1/300) * 100 = 50.0, which the
		// cast truncates to 50.
		double tempPercent = (double) currentValue * (1.00 / mWidth) * 100;
		return (int) tempPercent;
	}

	/**
	 * 按百分比设置当前值并刷新
	 * 
	 * @param brightFlag
	 * @param percentValue
	 */
	public void setUpDataCurrentPercent(boolean brightFlag, int percentValue) {
		System.out.println("\ufffd\ufffd\ufffd\u05b5\u03aa\ufffd\ufffd" + mWidth);
		// For example, mWidth 300 and 40 give 300 * 0.4 = 120 px. Unlike setCurrentValue, there is
		// no clamp here, so 150 gives 450 px.
		double value = mWidth * (percentValue * 0.01);
		currentValue = (int) value;// 设置当前值
		// The boolean argument goes into coldFlag, so true gives a green fill on the next draw.
		coldFlag = brightFlag;
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u05b5\u03aa\ufffd\ufffd\ufffd\ufffd" + currentValue);
		invalidate();
	}

	public void setCurrentPercent(int currentPercent) {
		this.currentPercent = currentPercent;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(198, 198, 198));
		// Alpha is applied after setColor because setColor replaces the whole ARGB value. The
		// later setColor for the fill restores full opacity.
		paint.setAlpha(188);
		// 得到背景色
		RectF rectfback = new RectF(0, 0, mWidth, mHeight);
		canvas.drawRoundRect(rectfback, 10, 10, paint);
		// 得到展示效果
		if (brightFlag) {
			paint.setColor(Color.rgb(250, 235, 215));
			// Because the flag is cleared here, any later redraw shows the next true flag or the
			// gold default.
			brightFlag = false;
		} else if (warmFlag) {
			paint.setColor(Color.rgb(240, 0, 0));
			warmFlag = false;
		} else if (coldFlag) {
			paint.setColor(Color.rgb(0, 240, 0));
			coldFlag = false;
		} else {
			paint.setColor(Color.rgb(218, 165, 32));
		}
		// The fill spans the full height from x 0 to currentValue.
		RectF rectfFront = new RectF(0, 0, currentValue, mHeight);
		canvas.drawRoundRect(rectfFront, 10, 10, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSPecSize = MeasureSpec.getSize(heightMeasureSpec);
		// An UNSPECIFIED width gives zero width, which makes setCurrentValue clamp every positive
		// value to 0.
		if (widthSpecMode == MeasureSpec.EXACTLY
				|| widthSpecMode == MeasureSpec.AT_MOST) {
			mWidth = widthSpecSize;
		} else {
			mWidth = 0;
		}
		if (heightSpecMode == MeasureSpec.AT_MOST
				|| heightSpecMode == MeasureSpec.UNSPECIFIED
				|| heightSpecMode == MeasureSpec.EXACTLY) {
			mHeight = heightSPecSize;
		} else {
			mHeight = 0;
		}
		setMeasuredDimension(mWidth, mHeight);
	}
}
