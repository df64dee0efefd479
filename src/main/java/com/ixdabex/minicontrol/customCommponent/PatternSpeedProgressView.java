/*
 * A horizontal bar that draws only a red rounded fill, with no track, over the view's background.
 * setCurrentTransevalue sets the fill width in pixels and clamps it to the measured width.
 * getCurrentSpeedPercent reads that width back as a percent of mWidth. Measurement must come
 * before setting, because the clamp uses mWidth.
 */
package com.ixdabex.minicontrol.customCommponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表示当前模式的速度得瑟进度条
 */
@SuppressLint("NewApi")
public class PatternSpeedProgressView extends View {
	private int mWidth, mHeight;
	/**
	 * Fill width in pixels, kept within 0..mWidth by the setter.
	 */
	private int currentTransevalue;

	public int getCurrentSpeedPercent() {
		double tempWidth = mWidth;
		double tempCurrentSpeedValue = currentTransevalue;
		// The values are converted to doubles so that nothing truncates before the final cast,
		// e.g. 90 of 360 px gives 9000 / 360 = 25.0, which becomes 25.
		double result = tempCurrentSpeedValue * 100 / tempWidth;
		return (int) result;
	}

	public PatternSpeedProgressView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PatternSpeedProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PatternSpeedProgressView(Context context) {
		super(context);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(200);
		paint.setColor(Color.rgb(240, 1, 8));
		// The fill spans the full height from x 0 with corner radius 20.
		RectF rectf = new RectF(0, 0, currentTransevalue, mHeight);
		canvas.drawRoundRect(rectf, 20, 20, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 确定自身宽高
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSPecSize = MeasureSpec.getSize(heightMeasureSpec);
		// An UNSPECIFIED width gives zero width, after which every positive value set is clamped
		// to 0.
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

	public int getCurrentTransevalue() {
		return currentTransevalue;
	}

	public void setCurrentTransevalue(int currentTransevalue) {
		System.out.println("\ufffd\ufffd\u01f0\ufffd\u013d\ufffd\ufffd\ufffd\ufffd\ufffd\u05b5\u03aa\ufffd\ufffd "+currentTransevalue);
		// Clamps to 0..mWidth before redrawing.
		if (currentTransevalue < 0) {
			this.currentTransevalue = 0;
		} else if (mWidth < currentTransevalue) {
			this.currentTransevalue = mWidth;// 改变值
		} else {
			this.currentTransevalue = currentTransevalue;// 改变值
		}
		invalidate();
	}
}
