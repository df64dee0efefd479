/*
 * A vertical bar that fills upward from the bottom. currentHeight is the y of the fill's top edge,
 * so 0 means full and mHeight means empty, and the percent is 100 minus the share of height above
 * the fill. While coldWarmFlag is set, the fill colour is mixed from red and green in proportion
 * to the percent. draw clears the flag after one use, so the next draw returns to blue. Each
 * measure pass resets currentHeight to mHeight and empties the bar.
 */
package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomWaneRectangle extends View {
	/**
	 * Top edge of the fill in pixels, from 0 (full) to mHeight (empty).
	 */
	int currentHeight;
	int currentPercent;

	int mHeight, mWidth;
	boolean coldWarmFlag = false;
	int redValue;
	int blueValue;

	public CustomWaneRectangle(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomWaneRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWaneRectangle(Context context) {
		super(context);
	}

	public void buttonClickOrLongClick(int trancePercent, boolean changeFlag) {
		coldWarmFlag = changeFlag;
		currentPercent = trancePercent;
		if (changeFlag) {
			// For example, 60 gives 60 * 2.54 = 152.4, so red is 152 and blueValue is 254 - 152 =
			// 102.
			double tempRedValue = trancePercent * (254 * 0.01);
			redValue = (int) tempRedValue;
			blueValue = 254 - redValue;
		}
		// Converts the percent to the top edge, e.g. mHeight 200 and 60 give 40 * 2.0 = 80,
		// leaving 120 px filled below.
		double tempcurrentHeight = (double) (100 - trancePercent)
				* (mHeight / 100.00);
		currentHeight = (int) tempcurrentHeight;
		invalidate();
	}

	public void upDateProgressColor(int currentHeight, boolean changleFlag) {
		coldWarmFlag = changleFlag;
		setCurrentHeight(currentHeight);
	}

	public int getCurrentHeight() {
		return currentHeight;
	}

	public void setCurrentHeight(int currentHei) {
		// Clamps to 0..mHeight.
		if (currentHei < 0) {
			currentHeight = 0;
		} else if (mHeight < currentHei) {
			currentHeight = mHeight;
		} else {
			currentHeight = currentHei;
		}
		if (coldWarmFlag) {
			// The percent is read after clamping, so the colour matches the fill that will be
			// drawn.
			int tempPercent = getCurrentPercent();
			double redResult = tempPercent * (254 * 0.01);
			double blueResult = 254 - redResult;
			blueValue = (int) blueResult;
			redValue = (int) redResult;
		}
		invalidate();
	}

	public int getCurrentPercent() {
		// For example, mHeight 200 and currentHeight 80 give 100 - 0.005 * 80 * 100 = 60.
		double cacullateValue = 100 - (1.00 / mHeight) * currentHeight * 100;
		int result;
		if (0 > cacullateValue) {
			cacullateValue = 0;
			result = (int) cacullateValue;
		} else if (cacullateValue > 100) {
			cacullateValue = 100;
			result = (int) cacullateValue;
		} else {
			result = (int) cacullateValue;
		}
		return result;
	}

	public void setCurrentPercent(int currentPercent) {
		this.currentPercent = currentPercent;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(188);
		paint.setColor(Color.rgb(198, 198, 198));
		RectF rectfBack = new RectF(0, 0, mWidth, mHeight);
		canvas.drawRoundRect(rectfBack, 10, 10, paint);
		// The fill is inset 2 px on each side and runs from currentHeight down to the bottom.
		RectF rectfFront = new RectF(2, currentHeight, mWidth - 2, mHeight);
		if (coldWarmFlag) {
			// blueValue goes into the green channel, and the two values sum to 254, so the colour
			// moves from green at 0 percent to red at 100 percent.
			paint.setColor(Color.rgb(redValue, blueValue, 0));
			coldWarmFlag = false;
		} else {
			paint.setColor(Color.rgb(30, 144, 255));
		}
		canvas.drawRoundRect(rectfFront, 10, 10, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthSpecMode == MeasureSpec.EXACTLY
				|| widthSpecMode == MeasureSpec.AT_MOST) {
			mWidth = widthSpecSize;
		} else {
			mWidth = 0;
		}

		if (heightSpecMode == MeasureSpec.EXACTLY
				|| heightSpecMode == MeasureSpec.UNSPECIFIED
				|| heightSpecMode == MeasureSpec.AT_MOST) {
			mHeight = heightSpecSize;
		}else{
			mHeight = 0;
		}
		// The reported size comes from super.onMeasure, because this override never calls
		// setMeasuredDimension.
		currentHeight = mHeight;// 测量后进度重置为空
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
	}
}
