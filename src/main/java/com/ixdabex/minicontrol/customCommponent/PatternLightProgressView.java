package com.ixdabex.minicontrol.customCommponent;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表示当前模式的亮度进度条，与速度进度条相同
 */
public class PatternLightProgressView extends PatternSpeedProgressView {

	public PatternLightProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PatternLightProgressView(Context context) {
		super(context);
	}

	public int getCurrentProgressPercent() {
		return getCurrentSpeedPercent();
	}
}
