package com.ixdabex.minicontrol.util;

import android.content.Context;

public class UICaculateToll {

	/**
	 * dp 转为像素，四舍五入
	 */
	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
