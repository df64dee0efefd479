package com.ixdabex.minicontrol.shareentiety;

public class HardwareReturnState {
	// 是否启用查询灯泡的状态
	public static boolean requestState=false;
	// 当前灯的开关机状态 on/off
	public static boolean onOffState = false;
	// 当前模式编号
	public static int modeNumber=0;
	// 当前灯泡的亮度
	public static int brightNess=0;
	// 当前灯泡的红色值
	public static int redValue=0;
	// 当前灯泡的绿色值
	public static int greenValue=0;
	// 当前灯泡的蓝色值
	public static int blueValue=0;
}
