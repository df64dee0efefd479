/*
 * Static slots for the current single-color, double-color and RGB lamp; code elsewhere checks them
 * for null before sending.
 */
package com.ixdabex.minicontrol.shareentiety;

import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;

public class RGBEntityShare {
	public static RGBLamp RGBLAMP=null;
	public static DoubleColorLamp DOUBLECOLORLAMP=null;
	public static SingleColorLamp SINGLECOLORLAMP=null;
}
