package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示当前颜色的圆
 */
public class CustomCircle extends View {
	private int circleColor = Color.rgb(254, 254, 254);

	public CustomCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomCircle(Context context) {
		super(context);
	}

	/**
	 * 设置圆的颜色并刷新
	 */
	public void transentThreeValue(int red, int green, int blue) {
		circleColor = Color.rgb(red, green, blue);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(circleColor);
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
