package com.ixdabex.minicontrol.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用管理：记录打开的 Activity，退出时全部关闭
 */
public class SysApplication extends Application {
	private static SysApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static SysApplication getInstance() {
		if (null == instance) {
			instance = new SysApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
	}
}
