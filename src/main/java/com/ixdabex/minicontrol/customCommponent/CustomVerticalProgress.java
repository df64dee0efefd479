package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 竖向进度条，从底部按给定颜色填充；空白高度与百分比由 CustomWaneRectangle 计算
 */
public class CustomVerticalProgress extends CustomWaneRectangle {
	private int progressColor;

	public CustomVerticalProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVerticalProgress(Context context) {
		super(context);
	}

	public void setCurrentHeight(int currentHei, int red, int green, int blue) {
		progressColor = Color.rgb(red, green, blue);
		setCurrentHeight(currentHei);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(progressColor);
		canvas.drawRoundRect(new RectF(2, currentHeight, mWidth - 2, mHeight), 10, 10, paint);
	}
}
